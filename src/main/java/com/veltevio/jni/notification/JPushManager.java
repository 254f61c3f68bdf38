package com.veltevio.jni.notification;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Initialises JPush with the context it is given.
 */
public class JPushManager {
	static Context sContext = null;

	/**
	 * Must be set before initJPush and before PushNotificationCenter hands notifications on, since
	 * both read sContext.
	 */
	public static void setJPushContext(Context context) {
		sContext = context;
	}

	public static void initJPush() {
		JPushInterface.init(sContext);
	}
}
