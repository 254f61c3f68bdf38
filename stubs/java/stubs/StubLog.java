package stubs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in recorder, not part of the game: every stand-in in stubs/ prints each call it gets as
 * one line and keeps the line here for tests to read.
 */
public final class StubLog {
	public static final List<String> lines = Collections.synchronizedList(new ArrayList<String>());

	public static void line(String text) {
		System.out.println("[stub] " + text);
		lines.add(text);
	}

	/** The newest kept line that starts with prefix, or null. */
	public static String find(String prefix) {
		synchronized (lines) {
			for (int i = lines.size() - 1; i >= 0; i--) {
				if (lines.get(i).startsWith(prefix)) {
					return lines.get(i);
				}
			}
		}
		return null;
	}

	/** Like find, waiting up to five seconds for a line from another thread (the GL thread). */
	public static String await(String prefix) throws InterruptedException {
		for (int i = 0; i < 100 && find(prefix) == null; i++) {
			Thread.sleep(50);
		}
		return find(prefix);
	}
}
