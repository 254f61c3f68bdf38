package com.veltevio.utils;

import android.content.Context;

/**
 * Keeps the context that the native game's memory queries run against.
 */
public class MemoryInfoHelper {
	protected static Context sContext = null;

	/**
	 * Set once at start. Subclasses and this package read sContext directly.
	 */
	public static void initFromJava(Context context) {
		sContext = context;
	}
}
