/*
 * Singleton that UserSystem.initSDK registers as the SDK's logout notifier. It maps status 0 to
 * success and every other code to failure, and it passes the SDK's message unchanged to native
 * code as the logout action.
 */
package com.veltevio.jni.usersystem.implement;

import cn.uc.gamesdk.UCCallbackListener;

import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;

public class LogoutListener implements UCCallbackListener<String>, UserSystemConfig 
{
    private static LogoutListener sInstance = null;
    
    public static LogoutListener getInstance() 
    {
        if ( null == sInstance )
        {
            sInstance = new LogoutListener();
        }
        return sInstance;
    }
    
    public void callback(int statuscode, String msg)
    {
        UserSystem.LogD("received logout notification: msg=" + msg );
        
        // Any nonzero code, negative ones included, is reported as kStatusFail.
        USStatusCode ussc = USStatusCode.kStatusFail;
        if (statuscode == 0) 
        {
        	ussc = USStatusCode.kStatusSuccess;
        }
        UserSystem.LogD("callback logout notification to C++, code=" + statuscode + ", msg=" + msg);
        
        UserSystemCallback.getInstance().nativeCallback(USAction.kActionLogout, ussc, msg);
    }
}
