/*
 * Forwards analytics calls to the Flurry agent, and every public entry first checks shouldLaunch
 * from the base wrapper and does nothing when it is false. AppSessionStart opens a Flurry session
 * through initialized, which also caches the channel ID. logEvent depends on that cached ID, so
 * events are sent only after a session start that passed the context check. AppSessionEnd closes
 * the session on the same shared mContext.
 */
package com.veltevio.jni.analyze;

import android.util.Log;

import com.veltevio.utils.UtilsHelper;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Flurry JNI 代理类
 */
public class FlurryJNIWrapper extends BaseJNIWrapper
{
	static final String TAG = "FlurryJNIWrapper";
	/**
	 * Stays empty until initialized succeeds, and logEvent treats the empty string as "not
	 * started" and refuses to log.
	 */
	private static String sChannelID = "";
	
	/**
	 * 初始化Flurry
	 * @param APIKey Flurry分配的应用id
	 * @return true: 初始化成功; false: 初始化失败
	 */
	protected static boolean initialized(String APIKey)
	{
		boolean ret = false;
		if (!shouldLaunch())
		{
			//当前库处于未启用的状态，直接返回false
			return ret;
		}
		if (checkContext())
		{
			FlurryAgent.onStartSession(mContext, APIKey);
			sChannelID = UtilsHelper.getChannelID();
			ret = true;
		}
		else
		{
			Log.e(TAG, "invaild context in FlurryJNIWrapper::initialized");
		}

		return ret;
	}
	
	/**
	 * 初始化Flurry并统计应用开启次数
	 * @param APIKey Flurry分配的应用id
	 */
	public static void AppSessionStart(String APIKey)
	{
		if (!shouldLaunch())
		{
			//当前库处于未启用的状态，直接返回
			return;
		}
		
		// The return value is ignored: a failed context check only leaves sChannelID empty, so
		// later logEvent calls log an error instead of sending.
		initialized(APIKey);
	}
	
	/**
	 * 统计应用关闭次数
	 */
	public static void AppSessionEnd()
	{
		if (!shouldLaunch())
		{
			//当前库处于未启用的状态，直接返回
			return;
		}
		
		FlurryAgent.onEndSession(mContext);
	}
	
	/**
	 * 统计事件
	 * @param event 要统计的事件名称
	 */
	public static void logEvent(String event)
	{
		if (!shouldLaunch())
		{
			//当前库处于未启用的状态，直接返回
			return;
		}

		if (!sChannelID.equals(""))
		{
			Map<String, String> eventParams = new HashMap<String, String>();
			// Every event carries the cached channel ID as its only parameter, under "ChannelID".
			eventParams.put("ChannelID", sChannelID);
			FlurryAgent.logEvent(event, eventParams);
		}
		else
		{
			Log.e(TAG, "FlurryAgent log failed! Set channel id first!!");
		}
	}
}
