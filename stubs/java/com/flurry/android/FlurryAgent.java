package com.flurry.android;

import android.content.Context;

import java.util.Map;

import stubs.StubLog;

/** Stand-in for the Flurry analytics SDK (not served): prints and keeps what it gets; sends nothing. */
public class FlurryAgent {
	public static void onStartSession(Context context, String apiKey) {
		StubLog.line("FlurryAgent.onStartSession " + apiKey);
	}

	public static void onEndSession(Context context) {
		StubLog.line("FlurryAgent.onEndSession");
	}

	public static void logEvent(String event, Map<String, String> params) {
		StubLog.line("FlurryAgent.logEvent " + event + " " + params);
	}
}
