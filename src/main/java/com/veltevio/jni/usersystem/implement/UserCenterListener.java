/*
 * Singleton that receives the result of opening the UC user center and reports it to native code
 * as the open-user-center action. Status 0 becomes success and any other code becomes failure. The
 * message sent is a fixed text chosen by that status, not the SDK's data, which is only logged.
 */
package com.veltevio.jni.usersystem.implement;

import cn.uc.gamesdk.UCCallbackListener;

import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;

public class UserCenterListener implements UCCallbackListener<String>, UserSystemConfig 
{
    private static UserCenterListener sInstance = null;
    
    public static UserCenterListener getInstance() 
    {
        if ( null == sInstance )
        {
            sInstance = new UserCenterListener();
        }
        return sInstance;
    }
    
    public void callback(int statuscode, String data) 
    {
        UserSystem.LogD("Received user center notification: code=" + statuscode + ", data=" + data);
        
        String msg = "";
        USStatusCode ussc = USStatusCode.kStatusFail;
        
        if (statuscode == 0) {
            msg = "九游社区正常退出";
            ussc = USStatusCode.kStatusSuccess;
        } else {
            msg = "调用九游社区失败";
            ussc = USStatusCode.kStatusFail;
        }

        UserSystem.LogD("callback user center notification to C++, code=" + statuscode + ", msg=" + msg);
        
        UserSystemCallback.getInstance().nativeCallback(USAction.kActionOpenUserCenter, ussc, msg);
    }
}
