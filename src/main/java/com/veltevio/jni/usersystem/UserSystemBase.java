package com.veltevio.jni.usersystem;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.veltevio.R;
import com.veltevio.download.UpdateManager;
import com.veltevio.utils.LanguageHelper;
import com.veltevio.utils.UtilsHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared base for per-SDK user systems. It holds the Activity the concrete system works against, a
 * debug flag that gates LogD, and default behaviour for login, update and extraAPI, while
 * subclasses supply init, logout, user center, purchase and pay types. setActivity must run before
 * login or update, since both pass mActivity on to a toast or the update manager.
 */
public abstract class UserSystemBase implements UserSystemInterface, UserSystemConfig
{
	/**
	 * Static, so setDebugMode on any instance switches debug logging for every subclass and for
	 * the static LogD.
	 */
	protected static boolean isDebugMode = false;
	protected Activity mActivity = null;
	
	public void setActivity(Activity activity) 
	{
		mActivity = activity;
	}
	
	public Activity getActivity()
	{
		return mActivity;
	}
	
	public void setDebugMode(boolean isDebug)
	{
		isDebugMode = isDebug;
	}
	
	public static void LogD(String msg)
	{
		if (isDebugMode)
		{
			// Debug messages go out at warning level under LOGD_TAG.
			Log.w(UserSystemConfig.LOGD_TAG, msg);
		}
	}
	
	public static void LogE(String msg)
	{
		Log.e(UserSystemConfig.LOGE_TAG, msg);
	}

	public abstract void initSDK();
	/**
	 * Only shows a long toast when the network is down and does not stop anything; a subclass
	 * override decides whether to call this and whether to go on.
	 */
	public void login() 
	{
		if (!UtilsHelper.isNetworkAvailable())
        {   //若没有网络获取不到登录验证码，给予提示
            Toast.makeText(mActivity, LanguageHelper.getString(R.string.login_no_network), Toast.LENGTH_LONG).show();
        }
    }
	public abstract void logout();
	public abstract boolean hasUserCenter();
	public abstract void openUserCenter();
	public void update(String updateAddress)
    {
        UpdateManager.getInstance(mActivity).startUpdate(updateAddress);
    }
	public abstract void purchase(ProductInfo productInfo, UserSystemConfig.USPayType payType);
	public abstract USPayType[] getSupportPayType();
	public void extraAPI(int functionID, String jsonMessage) {}

	public static JSONObject getDefaultPayJson() throws JSONException
	{
		JSONObject retJson = new JSONObject();
		// The default result is {"result":0}, the value of SUCCESS when this runs.
		retJson.put(UserSystemConfig.KEY_PURCHASE_RESULT, UserSystemConfig.USPayResult.SUCCESS);
		return retJson;
	}
}
