/*
 * A Cocos2d-x activity that starts helper libraries in onCreate and registers realInit to run once
 * the native loader posts NATIVE_LOADER_FINISH. UI work goes through the static sHandler, and
 * static methods such as showTextInput post messages to it instead of touching views themselves.
 * Album and camera results arrive in onActivityResult and become handler messages. A CropThread
 * then waits one second before cropping to 512 by 512, with sCropUri shared between these steps,
 * and the crop result notifies CameraManager. onStop and onResume track whether the app left the
 * foreground and switch push notifications to match.
 */
package com.veltevio;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.veltevio.jni.analyze.ApparkJNIWrapper;
import com.veltevio.jni.analyze.FlurryJNIWrapper;
import com.veltevio.jni.camera.CameraManager;
import com.veltevio.jni.exceptionhandler.JavaCrashHandler;
import com.veltevio.jni.exceptionhandler.NativeCrashHandler;
import com.veltevio.jni.notification.JPushManager;
import com.veltevio.jni.notification.NotificationInfoUtil;
import com.veltevio.jni.notification.PushNotificationCenter;
import com.veltevio.utils.Constants;
import com.veltevio.utils.LanguageHelper;
import com.veltevio.utils.MemoryInfoHelper;
import com.veltevio.utils.UtilsHelper;
import com.veltevio.view.textinput.TextInputPanel;

import java.lang.reflect.Method;
import java.util.List;

import joy.audio.JoyAudioLibJNIWrapper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxNotificationCenter;

@SuppressLint("HandlerLeak")
public class BaseActivity extends Cocos2dxActivity implements Constants {

	/**
	 * Message codes read by the switch in sHandler, so each value must stay distinct.
	 */
	protected static final int MSG_SHOW_TEXT_INPUT = 1;
	protected static final int MSG_SHOW_JPUSH_DIALOG = 2;
	protected static final int MSG_PHOTO_ALBUM_CALLBACK = 3;
	protected static final int MSG_CAMERA_CALLBACK = 4;
	protected static final int MSG_CROP_CALLBACK = 5;
	protected static final int MSG_CROP_SHOULD_START = 6;
	/**
	 * Set in onCreate; both static accessors return null until then.
	 */
	protected static Context sContext;
	public static Handler sHandler;

	protected static TextInputPanel mTextInput;
 
	/**
	 * The album path sets this to the picked Uri and the camera path sets it to null;
	 * MSG_CROP_SHOULD_START passes it to cropPicture.
	 */
	private static Uri sCropUri = null;
	/**
	 * Shown while CropThread waits, and dismissed both when the crop starts and when its result
	 * comes back.
	 */
	private static ProgressDialog sCropDialog = null;
	
	private UtilsHelper mUtilsHelper;
	private AlertDialog alertDialog = null;
	/**
	 * Starts true. onStop clears it only when no foreground process matches the package, so
	 * onResume stops notifications only after a real trip to the background.
	 */
	private boolean isAppForeground = true;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("cocos2d-x debug", "requestCode = " + requestCode + " | data == null? " + (data == null));
		// Unknown request codes fall through to default and are ignored.
		switch (requestCode) {
			// photo album pick
			case CameraManager.REQUEST_PHOTO_ALBUM: {
				final Message msg = new Message();
				msg.what = MSG_PHOTO_ALBUM_CALLBACK;
				msg.arg1 = resultCode;
				// When the album returns no Intent, a null Uri is still posted, and the handler
				// checks resultCode first.
				msg.obj = (data == null) ? null : data.getData();
				sHandler.sendMessage(msg);
				break;
			}
			// camera capture
			case CameraManager.REQUEST_CAMERA: {
				Message msg = new Message();
				msg.what = MSG_CAMERA_CALLBACK;
				msg.arg1 = resultCode;
				sHandler.sendMessage(msg);
				break;
			}
			// crop finished
			case CameraManager.REQUEST_CROP: {
				// The crop's result code is not read, so capturedNotify runs whether or not the
				// crop succeeded.
				sHandler.sendEmptyMessage(MSG_CROP_CALLBACK);
				break;
			}
	
			default: {
				break;
			}
	
		}
	}
	
	@Override
	public void realInit() {
		super.realInit();
		
		// Runs only after the native loader posts NATIVE_LOADER_FINISH (registered in onCreate).
		mUtilsHelper.initNative();
		initPush();
		checkOldFiles();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		// Made here, not in realInit, since onResume posts a pending push alert to it before the
		// native loader finishes.
		initHandler();
		initHelpers();
		Cocos2dxHelper.setResourceDirname(LanguageHelper.getString(R.string.game_res_dir));
		
		// getMethod finds only public methods. If realInit cannot be found, the stack trace is
		// printed and realInit is never registered.
		try {
			Method method = BaseActivity.class.getMethod("realInit");
			Cocos2dxNotificationCenter.getInstance().addEventListener(this, "NATIVE_LOADER_FINISH", method);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// An empty string means no alert is pending. The stored alert is cleared only by the
		// dialog's confirm button.
		String jPushAlert = NotificationInfoUtil.shareNotificationInfoUtil(sContext).getJPushAlert();
		if (!jPushAlert.equals("")) {
			Message msg = new Message();
			msg.obj = jPushAlert;
			msg.what = MSG_SHOW_JPUSH_DIALOG;
			sHandler.sendMessage(msg);
		}
		if (isAppForeground == false) {
			isAppForeground = true;
			PushNotificationCenter.toStopNotification(sContext);
		}	
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Checks the whole process, so stopping this activity while the app stays in front keeps
		// push in foreground mode.
		if (!this.isAppOnForeground())	{
			isAppForeground = false;
			PushNotificationCenter.getInstance().switchToBackstage();
		}
	}

	@Override
	protected void onDestroy() {
		ApparkJNIWrapper.AppSessionEnd();
		FlurryJNIWrapper.AppSessionEnd();
		super.onDestroy();
	}
	
	/**
	 * Scans running processes for one named after the package with IMPORTANCE_FOREGROUND; a null
	 * process list counts as background.
	 */
	public boolean isAppOnForeground() {
		ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	public static Context getStaticContext() {
		return sContext;
	}
	
	public static Context getContext() {
		return sContext;
	}

	private void initHelpers() {
		JoyAudioLibJNIWrapper.sharedInstance().initFromJava(this);
		ApparkJNIWrapper.initFromJava(this);
		FlurryJNIWrapper.initFromJava(this);
		MemoryInfoHelper.initFromJava(this);
		NativeCrashHandler.initFromJava(this);
		CameraManager.initFromJava(this);
		LanguageHelper.initFromJava(this);

		// init java exception handler
		JavaCrashHandler.getInstance().init(this);

		// init helper & dialog
		mUtilsHelper = new UtilsHelper(this);
		// Created once per onCreate and bound to this activity; the handler cases reuse it.
		sCropDialog = new ProgressDialog(this);
	}
	private void initHandler() {
		sHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case MSG_SHOW_TEXT_INPUT: {

						// Each request builds a new panel; a panel still open is dismissed first so
						// closeTextInput can always reach the one shown.
						closeTextInput();
						TextInputPanel.TextInputAttribute attr = (TextInputPanel.TextInputAttribute) msg.obj;
						mTextInput = new TextInputPanel(sContext, attr);
						mTextInput.show();

						break;
					}
					case MSG_SHOW_JPUSH_DIALOG: {
						AlertDialog.Builder aBuilder = new AlertDialog.Builder(sContext);
						aBuilder.setCancelable(false);
						String jPushAlertString = (String) msg.obj;
						aBuilder.setTitle(LanguageHelper.getString(R.string.hint)).setMessage(jPushAlertString).setPositiveButton(LanguageHelper.getString(R.string.confirm),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialogInterface, int which) {
										// Clearing the stored alert keeps the next onResume from
										// posting it again.
										NotificationInfoUtil.shareNotificationInfoUtil(sContext).setJPushAlert("");
										alertDialog.dismiss();
									}
								});
						alertDialog = aBuilder.create();
						alertDialog.show();

						break;
					}
					case MSG_PHOTO_ALBUM_CALLBACK: {
						if (msg.arg1 == RESULT_OK) {
							sCropUri = (Uri) msg.obj;
							if(sCropUri != null) {
								Log.e("cocos2d-x debug", "uri.getPath() = " + sCropUri.getPath());
							}
							sCropDialog.show();

							CropThread thread = new CropThread();
							thread.start();
						} else {
							// The failure toast appends the raw result code, so a cancelled pick
							// shows "(0)", since RESULT_CANCELED is 0.
							UtilsHelper.makeToast(LanguageHelper.getString(R.string.camera_select_failed) + "(" + msg.arg1 + ")", Toast.LENGTH_LONG);
						}

						break;
					}
					case MSG_CAMERA_CALLBACK: {
						if (msg.arg1 == RESULT_OK) {
							// The camera path has no Uri, so cropPicture receives null here.
							sCropUri = null;
							sCropDialog.show();

							CropThread thread = new CropThread();
							thread.start();
						} else {
							UtilsHelper.makeToast(LanguageHelper.getString(R.string.camera_snap_failed) + "(" + msg.arg1 + ")", Toast.LENGTH_LONG);
						}

						break;
					}

					case MSG_CROP_CALLBACK: {
						sCropDialog.dismiss();
						Log.e("cocos2d-x debug", "handling MSG_CROP_CALLBACK");
						CameraManager.capturedNotify();
						break;
					}
					case MSG_CROP_SHOULD_START: {
						sCropDialog.dismiss();
						// Crops to a fixed 512 by 512 output; the dialog is dismissed first
						// because the crop screen takes over from here.
						CameraManager.cropPicture(sCropUri, 512, 512);
						break;
					}
				}
			}
		};
	}

	public void initPush() {
		Cocos2dxHelper.setPushDelegate(PushNotificationCenter.getInstance());
		JPushManager.setJPushContext(sContext);
		JPushManager.initJPush();
	}
	
	public void checkOldFiles() {
		// Directory removal runs on its own thread, so realInit returns without waiting for the
		// deletion.
		Thread checkThread = new Thread() {
			public void run() {
				UtilsHelper.removeDirectory(Cocos2dxHelper.getSDPath() + "/FanrenRes");
			}
		};
		checkThread.start();
	}

	/**
	 * Can be called from any thread: it only builds the attributes and posts them, and the panel
	 * is created on the handler's thread. It needs sHandler, so onCreate must have run first.
	 */
	public static void showTextInput(String originalText, String hintText, int maxLength, boolean isMultiLine) {
		TextInputPanel.TextInputAttribute attr = new TextInputPanel.TextInputAttribute(originalText, hintText, maxLength, isMultiLine);

		Message msg = new Message();
		msg.what = MSG_SHOW_TEXT_INPUT;
		msg.obj = attr;
		sHandler.sendMessage(msg);
	}

	public static void closeTextInput() {
		if (mTextInput != null) {
			mTextInput.dismiss();
		}
	}

	public static void setTextInputReturnType(int type) {
		if (mTextInput != null) {
			mTextInput.setKeyBoardReturnType(type);
		}
	}

	/**
	 * Returns 0 when no panel has been created.
	 */
	public static int getTextInputReturnType() {
		if (mTextInput != null) {
			return mTextInput.getKeyBoardReturnType();
		}

		return 0;
	}

	public static void setTextInputInputType(int type) {
		if (mTextInput != null) {
			mTextInput.setKeyBoardInputType(type);
		}
	}

	/**
	 * Sleeps one second, then posts MSG_CROP_SHOULD_START back to sHandler so the crop starts on
	 * the handler's thread.
	 */
	public class CropThread extends Thread {
		@Override
		public void run() {
			try {
				sleep(1000);
				sHandler.sendEmptyMessage(MSG_CROP_SHOULD_START);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
