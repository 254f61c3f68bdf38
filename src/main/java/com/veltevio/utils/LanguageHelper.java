package com.veltevio.utils;

import android.content.Context;

/**
 * Gives the Java side, and the native game, strings of the current language.
 */
public class LanguageHelper {
	private static Context sContext = null;

	/**
	 * Must run before getString. Strings follow this context's configuration.
	 */
	public static void initFromJava(Context context) {
		sContext = context;
	}

	public static String getString(int resId) {
		return sContext.getResources().getString(resId);
	}
}
