package com.veltevio.jni.usersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import cn.uc.gamesdk.UCGameSDK;

import com.veltevio.Launch;
import com.veltevio.jni.usersystem.implement.UserSystem;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import stubs.StubLog;

/** The native game's calls, in its order: the SDK stays initialised once a test has run initSDK. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UserSystemTest {
	/**
	 * The role JSON, with the values later asserted: rolelevel 12 becomes the payment grade,
	 * serverid s3 goes into customInfo, and userid u9, not roleid, becomes the extend data's
	 * roleId.
	 */
	static final String ROLE = "{\"userid\":\"u9\",\"roleid\":\"r1\",\"rolename\":\"韩立\",\"rolelevel\":12,"
			+ "\"serverid\":\"s3\",\"zonename\":\"一区\",\"zoneid\":1,\"tokenkey\":\"t\"}";
	/**
	 * The item JSON: amount 6 is paid as 6.0 and orderid A1 goes into customInfo. f_ shows that
	 * gold is required.
	 */
	static final String ITEM = "{\"productid\":\"p1\",\"productname\":\"灵石\",\"description\":\"d\",\"orderid\":\"A1\","
			+ "\"amount\":6,\"gold\":60,\"notifyurl\":\"http://localhost/notify\"}";

	/**
	 * Kept so pressBack and the destroy in i_ act on the activity that start() launched.
	 */
	private ActivityController<? extends Activity> mController;

	/**
	 * Debug mode is turned off here so a payment asks for the product's own amount; e_ shows debug
	 * mode paying 0.01 instead.
	 */
	private UserSystem start() throws Exception {
		mController = Launch.launch();
		UserSystem userSystem = new UserSystem();
		userSystem.setActivity(mController.get());
		userSystem.setDebugMode(false);
		return userSystem;
	}

	private static ProductInfo product() throws JSONException {
		return ProductInfo.parse("{\"roleinfo\":" + ROLE + ",\"iteminfo\":" + ITEM + "}");
	}

	@Test
	public void a_loginAndPurchaseBeforeInitAreNotInit() throws Exception {
		UserSystem userSystem = start();
		userSystem.login();
		// The callback to the native side can come from another thread, so await polls for it
		// where find would look only once.
		assertEquals("native nativeLoginCallback 3 {\"us_type\":\"uc\"}", StubLog.await("native nativeLoginCallback"));
		userSystem.purchase(product(), UserSystemConfig.USPayType.kPayTypeDefault);
		assertEquals("native nativePurchaseCallback 3 ", StubLog.await("native nativePurchaseCallback"));
	}

	@Test
	public void b_initCreatesFloatButtonOnceAndLoginSendsToken() throws Exception {
		UserSystem userSystem = start();
		userSystem.initSDK();
		// The second initSDK checks that repeating it creates no second float button.
		userSystem.initSDK();
		// The level is DEBUG even though start() turned debug mode off.
		assertEquals("UCGameSDK.initSDK gameId=505644 cpId=26267 serverId=2112 serverName=凡人修真 features=true/true level=DEBUG",
				StubLog.find("UCGameSDK.initSDK"));
		assertNotNull(StubLog.find("UCGameSDK.setLogoutNotifyListener"));
		assertNotNull(StubLog.find("UCGameSDK.setOrientation LANDSCAPE"));
		assertEquals(1, StubLog.lines.stream().filter(l -> l.equals("UCGameSDK.createFloatButton")).count());

		userSystem.login();
		assertEquals("native nativeLoginCallback 0 {\"us_type\":\"uc\",\"tokenKey\":\"" + UCGameSDK.defaultSDK().getSid() + "\"}",
				StubLog.await("native nativeLoginCallback"));
	}

	@Test
	public void c_loginWithoutNetworkWarnsAndStillLogsIn() throws Exception {
		UserSystem userSystem = start();
		ConnectivityManager manager = (ConnectivityManager) mController.get().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, a toast warns the user, yet the login still goes on and returns
		// code 0.
		shadowOf(manager).setActiveNetworkInfo(null);
		userSystem.login();
		assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
		// Only the prefix is compared because the token is random.
		assertTrue(StubLog.await("native nativeLoginCallback").startsWith("native nativeLoginCallback 0 "));
	}

	@Test
	public void d_logoutAndUserCenterReachTheGame() throws Exception {
		UserSystem userSystem = start();
		userSystem.logout();
		assertEquals("native nativeLogoutCallback 0 logout", StubLog.await("native nativeLogoutCallback"));
		assertTrue(userSystem.hasUserCenter());
		userSystem.openUserCenter();
		assertEquals("native nativeOpenUserCenterCallback 0 九游社区正常退出", StubLog.await("native nativeOpenUserCenterCallback"));
	}

	@Test
	public void e_purchasePaysProductAndUnpaidFails() throws Exception {
		UserSystem userSystem = start();
		userSystem.purchase(product(), UserSystemConfig.USPayType.kPayTypeDefault);
		// serverId 2112 comes from the init parameters, not from the role's serverid. The
		// customInfo joins the order id A1 with the role's server s3.
		assertEquals("UCGameSDK.pay amount=6.0 serverId=2112 roleId=r1 roleName=韩立 grade=12 customInfo=other_pay_id=A1#server_id=s3",
				StubLog.find("UCGameSDK.pay"));
		assertEquals("native nativePurchaseCallback 1 ", StubLog.await("native nativePurchaseCallback"));

		// Cleared so find and await below can see only this second purchase.
		StubLog.lines.clear();
		userSystem.setDebugMode(true);
		UCGameSDK.defaultSDK().setPaidForTest(true);
		try {
			userSystem.purchase(product(), UserSystemConfig.USPayType.kPayTypeDefault);
		} finally {
			// Reset in finally so later tests get an unpaid answer and the normal amount even if
			// the purchase throws.
			UCGameSDK.defaultSDK().setPaidForTest(false);
			userSystem.setDebugMode(false);
		}
		assertTrue(StubLog.find("UCGameSDK.pay").startsWith("UCGameSDK.pay amount=0.01 "));
		assertEquals("native nativePurchaseCallback 0 ", StubLog.await("native nativePurchaseCallback"));
	}

	@Test
	public void f_productMissingAKeyIsRefused() throws Exception {
		try {
			// The item without "gold" must make parse throw JSONException.
			ProductInfo.parse("{\"roleinfo\":" + ROLE + ",\"iteminfo\":" + ITEM.replace("\"gold\":60,", "") + "}");
			fail("parsed a product without gold");
		} catch (JSONException expected) {
		}
	}

	@Test
	public void g_extraApiSubmitsLoginRole() throws Exception {
		start().extraAPI(1, ROLE);
		JSONObject data = UCGameSDK.defaultSDK().extendData;
		assertNotNull(StubLog.find("UCGameSDK.submitExtendData loginGameRole"));
		assertEquals("u9", data.getString("roleId"));
		assertEquals("韩立", data.getString("roleName"));
		assertEquals(12, data.getInt("roleLevel"));
		assertEquals(1, data.getInt("zoneId"));
		assertEquals("一区", data.getString("zoneName"));
	}

	private AlertDialog pressBack() {
		assertTrue(mController.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void h_backKeyExitDialogContinuesOrEnds() throws Exception {
		start();
		// Clears earlier kill records so the two checks below see only this test's clicks.
		ShadowProcess.clearKilledProcesses();
		pressBack().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs whatever the click posted to the main looper before the kill check.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		pressBack().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void i_destroyRemovesFloatButton() throws Exception {
		start();
		// Checked first so the line found after destroy is known to come from it. The "true"
		// expected there means an activity was passed.
		assertNull(StubLog.find("UCGameSDK.destoryFloatButton"));
		mController.pause().stop().destroy();
		assertEquals("UCGameSDK.destoryFloatButton true", StubLog.find("UCGameSDK.destoryFloatButton"));
	}
}
