package org.cocos2dx.lib;

import android.os.Environment;
import android.os.Process;

/** Stand-in for the cocos2d-x engine's helper: the static calls the Java side and the native game make. */
public class Cocos2dxHelper {
	private static Cocos2dxPushDelegate sPushDelegate;

	public static void terminateProcess() {
		stubs.StubLog.line("Cocos2dxHelper.terminateProcess");
		Process.killProcess(Process.myPid());
	}

	public static void setResourceDirname(String dirname) {
		stubs.StubLog.line("Cocos2dxHelper.setResourceDirname " + dirname);
	}

	public static String getSDPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static void setPushDelegate(Cocos2dxPushDelegate delegate) {
		sPushDelegate = delegate;
	}

	/** The native game asks for a local notification: message, due seconds from now. */
	public static void addLocalNotification(String message, int seconds) {
		if (sPushDelegate != null) {
			sPushDelegate.addLocalNotification(message, seconds);
		}
	}

	/** Text entered in the Java text input, handed to the native game on the GL thread. */
	public static void setEditTextDialogResult(final String text) {
		Cocos2dxActivity.getGLView().queueEvent(new Runnable() {
			@Override
			public void run() {
				stubs.StubLog.line("native setEditTextDialogResult " + text);
			}
		});
	}
}
