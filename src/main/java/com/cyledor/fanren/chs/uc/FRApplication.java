/*
 * Keeps the main activity handed in by setMainActivity and uses it for two UC game SDK calls:
 * removing the floating button before teardown, and showing the SDK exit prompt when the back key
 * is pressed. setMainActivity has to run before either call, since both pass mActivity to the SDK.
 */
package com.cyledor.fanren.chs.uc;

import android.app.Activity;
import android.app.Application;
import android.view.KeyEvent;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;

import org.cocos2dx.lib.Cocos2dxBaseAppInterface;
import org.cocos2dx.lib.Cocos2dxHelper;

public class FRApplication extends Application implements Cocos2dxBaseAppInterface{
	static  FRApplication sharedApplication = null;
	Activity mActivity;
	
	public FRApplication() {
	}
	
	public static FRApplication sharedApplication() {
		if(sharedApplication == null)
			sharedApplication = new FRApplication();
		return sharedApplication;
	}
	
	public void setMainActivity(Activity activity) {
		mActivity = activity;
	}
	
	public void beforeDestroy() {
    	UCGameSDK.defaultSDK().destoryFloatButton(mActivity);		
	}
	
	/**
	 * Returns true only for the back key, which marks it handled; the process ends later, from the
	 * SDK callback, and only for code -702.
	 */
	public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent) {
        boolean res = false;
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {
            final UCCallbackListener<String> exitListener = new UCCallbackListener<String>() {
                @Override
                public void callback(int code, String arg1) {
                    // -702: user chose to exit the game; -703: user chose to continue
                    if (-703 != code) {
                        if (-702 == code) {
                        	Cocos2dxHelper.terminateProcess();
                        }                        
                    }
                }
            };
            UCGameSDK.defaultSDK().exitSDK(mActivity, exitListener);
			res = true;
		}
		return res;
	}
}
