package cn.jpush.android.api;

import android.content.Context;

import stubs.StubLog;

/** Stand-in for the JPush client SDK (not served): prints and keeps what it gets; pushes nothing. */
public class JPushInterface {
	public static void init(Context context) {
		StubLog.line("JPushInterface.init");
	}

	public static void addLocalNotification(Context context, JPushLocalNotification notification) {
		StubLog.line("JPushInterface.addLocalNotification " + notification);
	}

	public static void clearLocalNotifications(Context context) {
		StubLog.line("JPushInterface.clearLocalNotifications");
	}
}
