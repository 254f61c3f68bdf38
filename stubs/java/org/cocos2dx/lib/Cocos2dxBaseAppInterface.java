package org.cocos2dx.lib;

import android.app.Activity;
import android.view.KeyEvent;

/** Stand-in for the cocos2d-x engine's app interface: the calls the engine makes on the Application. */
public interface Cocos2dxBaseAppInterface {
	void setMainActivity(Activity activity);

	void beforeDestroy();

	boolean onKeyDown(int keyCode, KeyEvent event);
}
