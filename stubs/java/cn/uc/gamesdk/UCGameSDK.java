package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

import java.util.UUID;

import stubs.StubLog;

/**
 * Stand-in for the UC game SDK, not the SDK: sign-in and billing are not rebuilt. It keeps what it
 * gets, prints each call as a line and calls back at once. Billing answers unpaid unless a test
 * itself calls setPaidForTest(true).
 */
public class UCGameSDK {
	/** The stand-in's code for a payment that was not made. */
	public static final int PAY_UNPAID = -2;
	public static final int NOT_INIT = -10;
	public static final int EXIT = -702;
	public static final int CONTINUE = -703;

	private static final UCGameSDK sDefault = new UCGameSDK();

	private GameParamInfo mGameParams;
	private UCCallbackListener<String> mLogoutListener;
	private String mSid = "";
	private boolean mPaid = false;
	public Activity floatButtonActivity;
	public boolean floatButtonVisible;
	public JSONObject extendData;

	public static UCGameSDK defaultSDK() {
		return sDefault;
	}

	/** Only a test's own call may make billing answer paid. */
	public void setPaidForTest(boolean paid) {
		mPaid = paid;
	}

	private static void check(Object listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
	}

	public void initSDK(Activity activity, UCLogLevel level, boolean debug, GameParamInfo params,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		mGameParams = params;
		StubLog.line("UCGameSDK.initSDK gameId=" + params.gameId + " cpId=" + params.cpId + " serverId="
				+ params.serverId + " serverName=" + params.serverName + " features=" + params.featureSwitch
				+ " level=" + level);
		listener.callback(0, "init ok");
	}

	public void setOrientation(UCOrientation orientation) {
		StubLog.line("UCGameSDK.setOrientation " + orientation);
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		mLogoutListener = listener;
		StubLog.line("UCGameSDK.setLogoutNotifyListener");
	}

	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		StubLog.line("UCGameSDK.login");
		if (mGameParams == null) {
			listener.callback(NOT_INIT, "not initialised");
			return;
		}
		mSid = UUID.randomUUID().toString();
		listener.callback(0, "login ok");
	}

	public String getSid() {
		return mSid;
	}

	public void logout() {
		StubLog.line("UCGameSDK.logout");
		mSid = "";
		if (mLogoutListener != null) {
			mLogoutListener.callback(0, "logout");
		}
	}

	public void enterUserCenter(Context context, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		StubLog.line("UCGameSDK.enterUserCenter");
		listener.callback(0, "user center closed");
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		StubLog.line("UCGameSDK.pay " + info);
		if (mGameParams == null) {
			listener.callback(NOT_INIT, null);
		} else if (mPaid) {
			listener.callback(0, new OrderInfo(UUID.randomUUID().toString(), info.amount, 0, "test"));
		} else {
			listener.callback(PAY_UNPAID, null);
		}
	}

	public void submitExtendData(String type, JSONObject data) {
		extendData = data;
		StubLog.line("UCGameSDK.submitExtendData " + type + " " + data);
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		check(listener);
		if (activity == null) {
			throw new UCFloatButtonCreateException("no activity");
		}
		floatButtonActivity = activity;
		StubLog.line("UCGameSDK.createFloatButton");
		listener.callback(0, "float button created");
	}

	public void showFloatButton(Activity activity, int x, int y, boolean visible) throws UCCallbackListenerNullException {
		floatButtonVisible = visible;
		StubLog.line("UCGameSDK.showFloatButton " + x + "," + y + " " + visible);
	}

	public void destoryFloatButton(Activity activity) {
		floatButtonActivity = null;
		floatButtonVisible = false;
		StubLog.line("UCGameSDK.destoryFloatButton " + (activity != null));
	}

	public void exitSDK(Activity activity, final UCCallbackListener<String> listener) {
		StubLog.line("UCGameSDK.exitSDK");
		new AlertDialog.Builder(activity).setMessage("exit?")
				.setPositiveButton("exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(EXIT, "exit");
					}
				}).setNegativeButton("continue", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(CONTINUE, "continue");
					}
				}).show();
	}
}
