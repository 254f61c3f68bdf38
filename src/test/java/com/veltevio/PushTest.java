/*
 * Checks push behaviour across the activity lifecycle. A stored push alert shows on launch and on
 * each resume until its confirm button clears it. Notifications the native game asked for go to
 * JPush when the app stops and are cleared when it comes back.
 */
package com.veltevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.veltevio.jni.notification.NotificationInfoUtil;

import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystem;

import stubs.StubLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private static void pauseAndResume(ActivityController<? extends Activity> controller) {
		controller.pause().resume();
		// Idling runs what the resume posted to the main looper, such as showing the alert.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void storedAlertShowsOnEachResumeUntilConfirmed() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Stored before launch so the starting activity finds it.
		NotificationInfoUtil.shareNotificationInfoUtil(context).setJPushAlert("活动已开始");
		BaseActivity.sHandler = null; // a cold start: no earlier test's handler is left

		ActivityController<? extends Activity> controller = Launch.launch();
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("活动已开始", shadowOf(first).getMessage());
		assertEquals("提示", shadowOf(first).getTitle());

		pauseAndResume(controller);
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("活动已开始", shadowOf(again).getMessage());
		again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming sets the stored alert back to the empty string.
		assertEquals("", NotificationInfoUtil.shareNotificationInfoUtil(context).getJPushAlert());

		pauseAndResume(controller);
		// No new alert appears after the confirm: the latest one is still the confirmed dialog.
		assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void backgroundArmsAskedNotificationsAndReturnStopsThem() throws Exception {
		ActivityController<? extends Activity> controller = Launch.launch();
		Cocos2dxHelper.addLocalNotification("体力已回满", 600);
		// The same sum addLocalNotification makes: now plus 600000 ms. The check below allows 5000
		// ms either way.
		long due = ShadowSystem.currentTimeMillis() + 600 * 1000L;
		ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(manager).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());

		controller.pause().stop();
		// The logged line holds the app name as its title, then the message, and last the
		// broadcast time.
		String armed = StubLog.find("JPushInterface.addLocalNotification 游戏 | 体力已回满 | ");
		assertNotNull(armed);
		assertEquals(due, Long.parseLong(armed.substring(armed.lastIndexOf(' ') + 1)), 5000);
		assertNull(StubLog.find("JPushInterface.clearLocalNotifications"));

		controller.restart().resume();
		assertNotNull(StubLog.find("JPushInterface.clearLocalNotifications"));

		StubLog.lines.clear();
		// A pause and resume without a stop does not clear them.
		pauseAndResume(controller);
		assertNull(StubLog.find("JPushInterface.clearLocalNotifications"));
	}
}
