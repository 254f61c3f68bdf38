/*
 * Singleton that receives the UC SDK's order result for a purchase, logs the order details, and
 * reports a purchase action with an empty payload to native code. Status 0 and -500 both map to
 * success, -10 maps to not-initialized, and any other code maps to failure. The native callback
 * sits in a finally block, so it fires once per SDK callback even if reading the order throws.
 */
package com.veltevio.jni.usersystem.implement;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.info.OrderInfo;

import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;

public class PayListener implements UCCallbackListener<OrderInfo>, UserSystemConfig 
{
    private static PayListener sInstance = null;
    
    public static PayListener getInstance() 
    {
        if ( null == sInstance )
        {
            sInstance = new PayListener();
        }
        return sInstance;
    }

    public void callback(int statuscode,OrderInfo data)
	{
    	USStatusCode ussc = USStatusCode.kStatusFail;
    	if (statuscode == 0) 
    	{
			// Status 0 counts as success even when no order data arrives.
			if (data != null) 
		    {
				String orderId = data.getOrderId();
				float orderAmount = data.getOrderAmount();
				int payWayId = data.getPayWay();
				String payWayName = data.getPayWayName();
				
				UserSystem.LogD("Order Result: OrderId=" + orderId + ", Amount=" + orderAmount
						+ ", PayWayId=" + payWayId + ", PayWayName=" + payWayName);
		    }
			else
			{
				UserSystem.LogE("Received empty order result");
			}
			ussc = USStatusCode.kStatusSuccess;
		} 
	    else if (statuscode == -10) 
	    {
	    	UserSystem.LogE("Paying failed: no init");
	    	ussc = USStatusCode.kStatusNotInit;
	    } 
	    else if (statuscode == -500) 
	    {
	    	UserSystem.LogE("paylistener callback return : code = " + statuscode);
				ussc = USStatusCode.kStatusSuccess;
	    }
		try 
		{
			String orderId = "";
			float orderAmount = 0.0f;
			int payWayId = 0;
			String payWayName = "";

			// Defaults keep the log line usable when data is null; for example, code 0 with null
			// data logs an empty orderId and an amount of 0.0.
			if (data != null) 
			{
				orderId = data.getOrderId();
				orderAmount = data.getOrderAmount();
				payWayId = data.getPayWay();
				payWayName = data.getPayWayName();
			}

			String msg = "callback paying event to C++, code=" + statuscode;
			if (statuscode == 0) 
			{
				msg = "callback paying result (ordering result, not the final actual pay result) to C++, code=" + statuscode +
						", orderId=" + orderId + ", orderAmount=" + orderAmount + ", payWay=" + payWayId + ", payWayName=" + payWayName;
			}
			UserSystem.LogD(msg);

		} 
		catch (Throwable e) 
		{
			UserSystem.LogE(e.getMessage());
			// An exception while reading the order reports failure in place of any success status
			// set above.
			ussc = USStatusCode.kStatusFail;
		} 
		finally 
		{
			UserSystemCallback.getInstance().nativeCallback(USAction.kActionPurchase, ussc, "");
		}
	}
}
