package com.veltevio.jni.analyze;

import android.app.Activity;
import android.content.Context;

/**
 * Base of the analytics JNI wrappers; the context is shared by all of them.
 */
public class BaseJNIWrapper
{
	protected static Context mContext = null;

	/**
	 * The context is static, so the last call counts for every wrapper. It must come before
	 * shouldLaunch or checkContext means anything.
	 */
	public static void initFromJava(Context context)
	{
		mContext = context;
	}

	/**
	 * A wrapper counts as launched once initFromJava has given it a context.
	 */
	protected static boolean shouldLaunch()
	{
		return mContext != null;
	}

	/**
	 * Passes only for an Activity, which the SDKs are given.
	 */
	protected static boolean checkContext()
	{
		return mContext instanceof Activity;
	}
}
