/*
 * Singleton callback for the UC SDK's initialization result. On the first callback it creates the
 * SDK float button on the activity stored earlier. UserSystem.initSDK sets that activity before it
 * passes this listener to initSDK, so mActivity is already in place when the SDK calls back.
 */
package com.veltevio.jni.usersystem.implement;

import android.app.Activity;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;

import com.veltevio.jni.usersystem.UserSystemConfig;

public class InitListener implements UCCallbackListener<String>, UserSystemConfig 
{
    private static InitListener sInstance = null;
    private Activity mActivity = null;
    /**
     * Cleared only after createFloatButton returns without throwing, so a failed attempt is
     * retried on the next callback.
     */
    private boolean firstShot=true;
    
    public static InitListener getInstance() 
    {
        if ( null == sInstance )
        {
            sInstance = new InitListener();
        }
        return sInstance;
    }
    
    public void setCurrentActivity(Activity activity)
    {
    	mActivity = activity;
    }
    
    public void callback(int statuscode, String msg)
    {
        UserSystem.LogD("UCGameSDK init result: code=" + statuscode + ", msg=" + msg);
        
        try {
			// Runs whatever the status code is; the code is only logged.
			if (firstShot) 
			{
				UserSystem.LogE("creating float button");
				UCGameSDK.defaultSDK().createFloatButton(mActivity,
						new UCCallbackListener<String>() {

							@Override
							public void callback(int statuscode, String data) {
								UserSystem.LogE("create FloatButton code = " + statuscode + " | msg = " + data);
							}
						});
				UserSystem.LogE("after float button created");
				firstShot = false;
			}
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		} catch (UCFloatButtonCreateException e) {
			e.printStackTrace();
		}
        
        
    }

    
}
