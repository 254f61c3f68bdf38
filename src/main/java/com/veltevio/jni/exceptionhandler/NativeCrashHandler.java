package com.veltevio.jni.exceptionhandler;

import android.app.Activity;

import java.io.File;

/**
 * Hands the native game the folder where it writes its native crash reports.
 */
public class NativeCrashHandler {
	public static void initFromJava(Activity activity) {
		// mkdirs does nothing when the folder exists, so reports from earlier runs stay.
		File dir = new File(activity.getFilesDir(), "native_crash");
		dir.mkdirs();
		nativeInit(dir.getAbsolutePath());
	}

	private static native void nativeInit(String crashDir);
}
