package org.cocos2dx;

import android.app.Activity;

/** Stand-in for the Appark analytics SDK: the app's identity handed to PBInstance.initialized. */
public class PBAppInfo {
	final Activity activity;
	final String appID;
	final String channelID;

	public PBAppInfo(Activity activity, String appID, String channelID) {
		this.activity = activity;
		this.appID = appID;
		this.channelID = channelID;
	}
}
