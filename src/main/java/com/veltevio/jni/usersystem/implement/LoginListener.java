/*
 * Singleton receiver of the UC SDK login result. It shows the float button once, turns the status
 * code into a USStatusCode, and sends a JSON payload to native code through UserSystemCallback as
 * the login action. UserSystem.initSDK sets the activity, so it must run before login for
 * showFloatButton to have a target.
 */
package com.veltevio.jni.usersystem.implement;

import android.app.Activity;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;

import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginListener implements UCCallbackListener<String>, UserSystemConfig {
	private static LoginListener sInstance = null;
	private Activity mActivity = null;
	private boolean firstShot=true;

	public static LoginListener getInstance() {
		if (null == sInstance) {
			sInstance = new LoginListener();
		}
		return sInstance;
	}

	public void setCurrentActivity(Activity activity) {
		mActivity = activity;
	}

	public void callback(int statuscode, String msg) 
	{
		
		try{
			// Shown on the first callback whether or not login succeeded; if showFloatButton
			// throws, firstShot stays true and the next callback tries again.
			if(firstShot)
			{
				UCGameSDK.defaultSDK().showFloatButton(mActivity, 100, 50, true);
				firstShot=false;
			}
		}
		catch(UCCallbackListenerNullException e)
		{
			e.printStackTrace();
		}
		
		
		UserSystem.LogD("UCGameSDK login result: code=" + statuscode
				+ ", msg=" + msg);

		// Codes other than 0 and -10 stay kStatusFail; code 0 gives kStatusSuccess plus the SDK
		// session id under the token key.
		USStatusCode ussc = USStatusCode.kStatusFail;
		JSONObject jsonResult = new JSONObject();
		try {
			jsonResult.put(KEY_LOGIN_US_TYPE, "uc");
			if (statuscode == 0) {
				ussc = USStatusCode.kStatusSuccess;
				jsonResult.put(KEY_LOGIN_TOKEN_KEY, UCGameSDK.defaultSDK().getSid());
			} else if (statuscode == -10) {
				// SDK not initialized
				ussc = USStatusCode.kStatusNotInit;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Sent even if building the JSON threw; the payload then holds only the keys put before
		// the failure.
		UserSystemCallback.getInstance().nativeCallback(
				UserSystemConfig.USAction.kActionLogin, ussc,
				jsonResult.toString());

	}
}
