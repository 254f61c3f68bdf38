package com.veltevio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.veltevio.jni.usersystem.UserSystemConfig;

import java.io.File;

/**
 * Helpers the Java side and the native game share: channel id, toasts, files and network state.
 */
public class UtilsHelper {
	private static Activity sActivity = null;

	/**
	 * The static activity that every helper uses is set here, so one instance must exist before
	 * any static call.
	 */
	public UtilsHelper(Activity activity) {
		sActivity = activity;
	}

	public void initNative() {
		nativeInit(getChannelID());
	}

	/**
	 * Callable from any thread; the toast is shown on the main thread.
	 */
	public static void makeToast(final String text, final int duration) {
		// runOnUiThread lets worker threads, such as the update download, show toasts.
		sActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(sActivity, text, duration).show();
			}
		});
	}

	/**
	 * Deletes the folder with everything below it; a missing folder is left alone.
	 */
	public static void removeDirectory(String path) {
		removeFile(new File(path));
	}

	/**
	 * Children go first because File.delete fails on a folder that is not empty. listFiles gives
	 * null for a plain file or a missing path, which ends the recursion.
	 */
	private static void removeFile(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				removeFile(child);
			}
		}
		file.delete();
	}

	/**
	 * The channel id from the manifest meta-data CHANNEL_ID; "" unless it has
	 * CHANNEL_ID_LENGTH characters.
	 */
	public static String getChannelID() {
		try {
			ApplicationInfo info = sActivity.getPackageManager().getApplicationInfo(sActivity.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			// A channel id of digits only is stored as a number in the meta-data. getString then
			// gives null, so the result is "".
			String channelID = (metaData == null) ? null : metaData.getString("CHANNEL_ID");
			if (channelID != null && channelID.length() == UserSystemConfig.CHANNEL_ID_LENGTH) {
				return channelID;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) sActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service or no active network counts as unavailable.
		NetworkInfo info = (manager == null) ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	private native void nativeInit(String channelID);
}
