package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

/**
 * Stand-in for the cocos2d-x engine's activity. The native loader is not here: onCreate posts its
 * NATIVE_LOADER_FINISH on the main looper, as the loader does once the game's library is loaded.
 */
public class Cocos2dxActivity extends Activity {
	private static Cocos2dxGLSurfaceView sGLView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getApplication() instanceof Cocos2dxBaseAppInterface) {
			((Cocos2dxBaseAppInterface) getApplication()).setMainActivity(this);
		}
		sGLView = new Cocos2dxGLSurfaceView(this);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Cocos2dxNotificationCenter.getInstance().postNotification("NATIVE_LOADER_FINISH");
			}
		});
	}

	public void realInit() {
		setContentView(sGLView);
		stubs.StubLog.line("Cocos2dxActivity.realInit GL view shown");
	}

	public static Cocos2dxGLSurfaceView getGLView() {
		return sGLView;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (getApplication() instanceof Cocos2dxBaseAppInterface
				&& ((Cocos2dxBaseAppInterface) getApplication()).onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		if (getApplication() instanceof Cocos2dxBaseAppInterface) {
			((Cocos2dxBaseAppInterface) getApplication()).beforeDestroy();
		}
		super.onDestroy();
	}
}
