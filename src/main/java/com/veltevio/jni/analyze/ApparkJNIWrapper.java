package com.veltevio.jni.analyze;

import android.app.Activity;
import android.util.Log;

import com.veltevio.utils.UtilsHelper;

import org.cocos2dx.PBAppInfo;
import org.cocos2dx.PBInstance;
import org.cocos2dx.PBPaymentInfo;

/**
 * Appark JNI 代理类
 */
public class ApparkJNIWrapper extends BaseJNIWrapper
{
	static final String TAG = "ApparkJNIWrapper";
	
	/**
	 * 初始化Appark
	 * @param appID Appark分配的应用id
	 * @return true: 初始化成功; false: 初始化失败
	 */
	protected static boolean initialized(String appID)
	{
		boolean ret = false;
		if (!shouldLaunch())
		{
			//当前库处于未启用的状态，直接返回false
			return ret;
		}
		if (checkContext())
		{
			// The cast assumes mContext is an Activity; checkContext() must pass first, or this
			// line is never reached.
			PBAppInfo appInfo = new PBAppInfo((Activity)mContext, appID, UtilsHelper.getChannelID());
			PBInstance.initialized(appInfo);
			ret = true;
		}
		else
		{
			Log.e(TAG, "invaild context in ApparkJNIWrapper::initialized");
		}

		return ret;
	}
	
	/**
	 * 初始化appark并统计应用开启次数
	 * @param appID Appark分配的应用id
	 */
	public static void AppSessionStart(String appID)
	{
		if (!shouldLaunch())
		{
			//当前库处于未启用的状态，直接返回
			return;
		}
		
		// Session start is counted only after initialized() succeeds; with no valid context
		// nothing is sent and only an error is logged.
		if (initialized(appID))
		{
			PBInstance.AppSessionStart();
		}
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
		
		PBInstance.AppSessionEnd();
	}
	
	/**
	 * 设置Appark日志输出
	 * @param enable true: 日志输出打开; false: 日志输出关闭
	 */
	public static void setIsLogEnabled(boolean enable)
	{
		if (!shouldLaunch())
		{
			//当前库处于未启用的状态，直接返回
			return;
		}
		
		PBInstance.setIsLogEnabled(enable);
	}
	
	/**
	 * 设置是否开启数据统计功能
	 * @param enable true: 开启数据统计功能; false: 关闭数据统计功能
	 */
	public static void setIsDataStatEnabled(boolean enable)
	{
		if (!shouldLaunch())
		{
			//当前库处于未启用的状态，直接返回
			return;
		}
		
		PBInstance.setIsDataStatEnabled(enable);
	}
	
	/**
	 * 获取Appark的版本检测接口地址
	 * @return 返回检测接口地址
	 */
	public static String getCheckVersionUrl()
	{
		if (!shouldLaunch())
		{
			//当前库处于未启用的状态，直接返回
			return "";
		}
		
		return PBInstance.getCheckVersionUrl();
	}
	
	/**
	 * 统计支付开始并准备支付之前的相关数据
	 * @param payIdentifier 支付双方约定好的唯一标识符
	 * @param moneyAmount 支付应用程序内部商品数量
	 * @param price 支付实际支付的钱数
	 * @param currencyAmount 使用真实货币购买虚拟货币的数量
	 */
	public static void preparePay(String payIdentifier, String moneyAmount, float price, int currencyAmount)
	{
		if (!shouldLaunch())
		{
			//当前库处于未启用的状态，直接返回
			return;
		}
		
		// Prepare and confirm build the payment info the same way; the same four values should be
		// passed to both so the two records match.
		PBPaymentInfo payInfo = new PBPaymentInfo(payIdentifier, moneyAmount, price, currencyAmount);
		PBInstance.preparePay(payInfo);
	}
	
	/**
	 * 统计支付结果
	 * @param payIdentifier 支付双方约定好的唯一标识符
	 * @param moneyAmount 支付应用程序内部商品数量
	 * @param price 支付实际支付的钱数
	 * @param currencyAmount 使用真实货币购买虚拟货币的数量
	 */
	public static void confirmPay(String payIdentifier, String moneyAmount, float price, int currencyAmount, String provider)
	{
		if (!shouldLaunch())
		{
			//当前库处于未启用的状态，直接返回
			return;
		}
		
		PBPaymentInfo payInfo = new PBPaymentInfo(payIdentifier, moneyAmount, price, currencyAmount);
		PBInstance.confirmPay(payInfo, provider);
	}
}
