package com.veltevio.jni.exceptionhandler;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Default uncaught-exception handler: writes the stack trace to the crash log in the app's files
 * folder, then hands the exception to the handler it replaced.
 */
public class JavaCrashHandler implements Thread.UncaughtExceptionHandler {
	public static final String CRASH_LOG = "crash.log";
	private static JavaCrashHandler sInstance = null;
	private Thread.UncaughtExceptionHandler mDefaultHandler = null;
	private Context mContext = null;

	public static JavaCrashHandler getInstance() {
		if (sInstance == null) {
			sInstance = new JavaCrashHandler();
		}
		return sInstance;
	}

	public void init(Context context) {
		// The application context is kept because the handler lives as long as the process, so it
		// holds no activity.
		mContext = context.getApplicationContext();
		// A second init keeps the handler it replaced the first time, so it never hands on to itself.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			// Append mode adds each crash to the same log.
			PrintWriter writer = new PrintWriter(new FileWriter(new File(mContext.getFilesDir(), CRASH_LOG), true));
			writer.println(new Date() + " thread " + thread.getName());
			ex.printStackTrace(writer);
			// Closed before handing on, since the next handler may end the process.
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null when no handler was installed before. Then the crash is only logged.
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
