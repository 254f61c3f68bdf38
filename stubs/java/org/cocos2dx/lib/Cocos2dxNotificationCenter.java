package org.cocos2dx.lib;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the cocos2d-x engine's notification center: named events invoke the registered methods. */
public class Cocos2dxNotificationCenter {
	private static Cocos2dxNotificationCenter sInstance;
	private final List<Object[]> mListeners = new ArrayList<Object[]>();

	public static synchronized Cocos2dxNotificationCenter getInstance() {
		if (sInstance == null) {
			sInstance = new Cocos2dxNotificationCenter();
		}
		return sInstance;
	}

	public synchronized void addEventListener(Object target, String name, Method method) {
		mListeners.add(new Object[] { target, name, method });
	}

	public void postNotification(String name) {
		stubs.StubLog.line("Cocos2dxNotificationCenter.postNotification " + name);
		// Each listener hears an event once, as the loader finishes once for each activity.
		List<Object[]> listeners = new ArrayList<Object[]>();
		synchronized (this) {
			for (Object[] listener : mListeners) {
				if (name.equals(listener[1])) {
					listeners.add(listener);
				}
			}
			mListeners.removeAll(listeners);
		}
		for (Object[] listener : listeners) {
			try {
				((Method) listener[2]).invoke(listener[0]);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}
}
