/*
 * Offers an update in a dialog and, once the player confirms, downloads the file at the given
 * address on a new thread into a download folder under the SD path, then starts its install with
 * an APK view intent. getInstance must bind an activity before startUpdate runs. download checks
 * storage, the address, the connection, the output file and the body in that order, and stops
 * after one toast at the first failure.
 */
package com.veltevio.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.veltevio.R;
import com.veltevio.utils.LanguageHelper;
import com.veltevio.utils.UtilsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Asks the player, then downloads the new APK to external storage and starts its install; each
 * failure shows the string that names it.
 */
public class UpdateManager {
	private static UpdateManager sInstance = null;
	private Activity mActivity;

	public static UpdateManager getInstance(Activity activity) {
		if (sInstance == null) {
			sInstance = new UpdateManager();
		}
		// Every call rebinds the shared instance to the latest activity, so the dialog and the
		// install use whichever activity asked last.
		sInstance.mActivity = activity;
		return sInstance;
	}

	public void startUpdate(final String address) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(mActivity).setTitle(LanguageHelper.getString(R.string.update_title))
						.setMessage(LanguageHelper.getString(R.string.update_msg))
						.setPositiveButton(LanguageHelper.getString(R.string.confirm), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The download leaves the main thread because it does network and
								// file work; the quit button only dismisses the dialog.
								new Thread() {
									public void run() {
										download(address);
									}
								}.start();
							}
						}).setNegativeButton(LanguageHelper.getString(R.string.quit), null).show();
			}
		});
	}

	private void fail(int resId) {
		UtilsHelper.makeToast(LanguageHelper.getString(resId), Toast.LENGTH_LONG);
	}

	void download(String address) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			fail(R.string.no_storage);
			return;
		}
		URL url;
		try {
			url = new URL(address);
		} catch (MalformedURLException e) {
			fail(R.string.update_url_error);
			return;
		}
		HttpURLConnection connection;
		File file;
		try {
			connection = (HttpURLConnection) url.openConnection();
			// The file name is the last path segment, without the query: /files/game.apk gives
			// game.apk, while /get?id=3 gives get and so falls back to update.apk.
			String name = new File(url.getPath()).getName();
			file = new File(Cocos2dxHelper.getSDPath() + "/download", name.endsWith(".apk") ? name : "update.apk");
			file.getParentFile().mkdirs();
		} catch (Exception e) {
			fail(R.string.update_prepare_error);
			return;
		}
		// The connection is closed on every path from here, and with it the response stream.
		try {
			InputStream in;
			try {
				// Opening the connection does not connect; this call does, so a refused connection
				// throws here, and any status but 200, such as 404, also ends here.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					fail(R.string.update_connect_failed);
					return;
				}
				in = connection.getInputStream();
			} catch (IOException e) {
				fail(R.string.update_connect_failed);
				return;
			}
			OutputStream out;
			try {
				out = new FileOutputStream(file);
			} catch (IOException e) {
				fail(R.string.update_create_file_error);
				return;
			}
			try {
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) > 0) {
					out.write(buffer, 0, count);
				}
				// Closing before the length check makes sure all bytes are in the file.
				out.close();
			} catch (IOException e) {
				// An error while closing the half-written file is dropped, so the player sees the
				// download error.
				try {
					out.close();
				} catch (IOException ignored) {
				}
				fail(R.string.update_download_error);
				return;
			}
		} finally {
			connection.disconnect();
		}
		// A 200 reply with an empty body leaves a zero-length file, which is not offered for
		// install.
		if (file.length() == 0) {
			fail(R.string.update_no_apk);
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mActivity.startActivity(intent);
	}
}
