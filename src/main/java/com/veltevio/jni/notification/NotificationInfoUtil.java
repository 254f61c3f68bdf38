/*
 * Stores one pending push alert string in private SharedPreferences, so it survives a restart
 * until it is set to something else.
 */
package com.veltevio.jni.notification;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the pending push alert in SharedPreferences, so it outlives the process.
 */
public class NotificationInfoUtil {
	private static final String PREFS_NAME = "notification_info";
	private static final String KEY_JPUSH_ALERT = "jpush_alert";
	private static NotificationInfoUtil sInstance = null;
	private Context mContext;

	public static NotificationInfoUtil shareNotificationInfoUtil(Context context) {
		if (sInstance == null) {
			sInstance = new NotificationInfoUtil();
		}
		// Each call rebinds the shared instance to the application context, which outlives any one
		// activity.
		sInstance.mContext = context.getApplicationContext();
		return sInstance;
	}

	private SharedPreferences getPreferences() {
		return mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * The stored alert, "" when there is none.
	 */
	public String getJPushAlert() {
		return getPreferences().getString(KEY_JPUSH_ALERT, "");
	}

	public void setJPushAlert(String alert) {
		// commit writes synchronously, so a read right after sees the new value.
		getPreferences().edit().putString(KEY_JPUSH_ALERT, alert).commit();
	}
}
