/*
 * Collects the local notifications the native game asks for. On switchToBackstage it registers
 * each one with JPush through the context JPushManager holds, which must be set first.
 * toStopNotification clears them all from JPush.
 */
package com.veltevio.jni.notification;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushLocalNotification;

import com.veltevio.R;
import com.veltevio.utils.LanguageHelper;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxPushDelegate;

/**
 * Keeps the local notifications the native game asks for, and hands them to JPush while the game
 * is in the background.
 */
public class PushNotificationCenter implements Cocos2dxPushDelegate {
	private static PushNotificationCenter sInstance = null;
	/**
	 * The native game's calls and the lifecycle calls both use this list, so both methods that
	 * touch it lock the instance.
	 */
	private final List<JPushLocalNotification> mNotifications = new ArrayList<JPushLocalNotification>();

	public static synchronized PushNotificationCenter getInstance() {
		if (sInstance == null) {
			sInstance = new PushNotificationCenter();
		}
		return sInstance;
	}

	@Override
	public synchronized void addLocalNotification(String message, int seconds) {
		JPushLocalNotification notification = new JPushLocalNotification();
		notification.setTitle(LanguageHelper.getString(R.string.app_name));
		notification.setContent(message);
		// The long multiply keeps large delays from overflowing: 600 seconds gives now plus 600000
		// ms.
		notification.setBroadcastTime(System.currentTimeMillis() + seconds * 1000L);
		mNotifications.add(notification);
	}

	public synchronized void switchToBackstage() {
		for (JPushLocalNotification notification : mNotifications) {
			JPushInterface.addLocalNotification(JPushManager.sContext, notification);
		}
	}

	public static void toStopNotification(Context context) {
		JPushInterface.clearLocalNotifications(context);
	}
}
