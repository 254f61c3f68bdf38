package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the cocos2d-x GL view (no renderer): queued events run in order on one GL thread. */
public class Cocos2dxGLSurfaceView extends View {
	private static final ExecutorService sGLThread = Executors.newSingleThreadExecutor();

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
	}

	public void queueEvent(Runnable event) {
		sGLThread.execute(event);
	}
}
