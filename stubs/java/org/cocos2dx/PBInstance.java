package org.cocos2dx;

import stubs.StubLog;

/** Stand-in for the Appark analytics SDK: prints and keeps what it gets; sends nothing. */
public class PBInstance {
	private static PBAppInfo sAppInfo;

	public static void initialized(PBAppInfo appInfo) {
		sAppInfo = appInfo;
		StubLog.line("PBInstance.initialized appID=" + appInfo.appID + " channelID=" + appInfo.channelID
				+ " activity=" + appInfo.activity.getClass().getSimpleName());
	}

	public static void AppSessionStart() {
		StubLog.line("PBInstance.AppSessionStart");
	}

	public static void AppSessionEnd() {
		StubLog.line("PBInstance.AppSessionEnd");
	}

	public static void setIsLogEnabled(boolean enable) {
		StubLog.line("PBInstance.setIsLogEnabled " + enable);
	}

	public static void setIsDataStatEnabled(boolean enable) {
		StubLog.line("PBInstance.setIsDataStatEnabled " + enable);
	}

	/** The check-version address, built from the app id, on this machine. */
	public static String getCheckVersionUrl() {
		return "http://localhost/appark/checkversion?appid=" + (sAppInfo == null ? "" : sAppInfo.appID);
	}

	public static void preparePay(PBPaymentInfo payInfo) {
		StubLog.line("PBInstance.preparePay " + payInfo);
	}

	public static void confirmPay(PBPaymentInfo payInfo, String provider) {
		StubLog.line("PBInstance.confirmPay " + payInfo + " " + provider);
	}
}
