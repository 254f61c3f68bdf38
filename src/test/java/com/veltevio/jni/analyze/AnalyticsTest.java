package com.veltevio.jni.analyze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.veltevio.Launch;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.StubLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	@Test
	public void apparkSessionSwitchesAndPayReachTheSdk() throws Exception {
		Launch.launch();
		ApparkJNIWrapper.AppSessionStart("app42");
		// find gives the newest line with the prefix. The channel and the activity's simple name
		// come from what Launch.launch() set up, since the session call passes only app42.
		assertEquals("PBInstance.initialized appID=app42 channelID=UC0001 activity=BaseActivity", StubLog.find("PBInstance.initialized"));
		// The newest line must be the session start, so initialisation is logged before it.
		assertEquals("PBInstance.AppSessionStart", StubLog.lines.get(StubLog.lines.size() - 1));
		ApparkJNIWrapper.setIsLogEnabled(true);
		ApparkJNIWrapper.setIsDataStatEnabled(false);
		assertNotNull(StubLog.find("PBInstance.setIsLogEnabled true"));
		assertNotNull(StubLog.find("PBInstance.setIsDataStatEnabled false"));
		assertEquals("http://localhost/appark/checkversion?appid=app42", ApparkJNIWrapper.getCheckVersionUrl());
		ApparkJNIWrapper.preparePay("order7", "60", 6.0f, 600);
		ApparkJNIWrapper.confirmPay("order7", "60", 6.0f, 600, "uc");
		// The float price 6.0f prints as 6.0 when PBPaymentInfo joins the four fields with spaces.
		assertNotNull(StubLog.find("PBInstance.preparePay order7 60 6.0 600"));
		assertNotNull(StubLog.find("PBInstance.confirmPay order7 60 6.0 600 uc"));
	}

	@Test
	public void flurrySessionEventsAndDestroyEndsBothSessions() throws Exception {
		ActivityController<? extends Activity> controller = Launch.launch();
		FlurryJNIWrapper.AppSessionStart("flurry-key");
		assertNotNull(StubLog.find("FlurryAgent.onStartSession flurry-key"));
		FlurryJNIWrapper.logEvent("level_up");
		assertEquals("FlurryAgent.logEvent level_up {ChannelID=UC0001}", StubLog.find("FlurryAgent.logEvent"));

		controller.pause().stop().destroy();
		assertNotNull(StubLog.find("PBInstance.AppSessionEnd"));
		assertNotNull(StubLog.find("FlurryAgent.onEndSession"));
	}

	@Test
	public void nothingIsSentBeforeLaunchOrSessionOrWithoutActivity() throws Exception {
		Launch.launch();
		// Blanks the private channel field through reflection. The event after it also comes
		// before any Flurry session has started, and neither case may reach the SDK.
		Field channel = FlurryJNIWrapper.class.getDeclaredField("sChannelID");
		channel.setAccessible(true);
		channel.set(null, "");
		FlurryJNIWrapper.logEvent("before_session");

		// Given the Application rather than an activity, neither session start is expected to
		// reach its SDK.
		BaseJNIWrapper.initFromJava(RuntimeEnvironment.getApplication());
		ApparkJNIWrapper.AppSessionStart("app42");
		FlurryJNIWrapper.AppSessionStart("flurry-key");

		// With null, none of the calls below may reach an SDK, and the check-version address is
		// expected to be empty.
		BaseJNIWrapper.initFromJava(null);
		ApparkJNIWrapper.AppSessionStart("app42");
		ApparkJNIWrapper.setIsLogEnabled(true);
		ApparkJNIWrapper.preparePay("order7", "60", 6.0f, 600);
		FlurryJNIWrapper.AppSessionEnd();
		assertEquals("", ApparkJNIWrapper.getCheckVersionUrl());
		// Every kept line is checked, so a PBInstance or FlurryAgent line left by an earlier test
		// would fail this too.
		for (String line : StubLog.lines) {
			assertTrue(line, !line.startsWith("PBInstance") && !line.startsWith("FlurryAgent"));
		}
	}
}
