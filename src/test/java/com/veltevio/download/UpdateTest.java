/*
 * Runs UpdateManager end to end. A local HttpServer serves a small body as the APK, the confirm
 * button starts the download, and the install intent must point at a file holding exactly those
 * bytes. A second test triggers the storage, address and connection failures in turn and reads
 * each toast.
 */
package com.veltevio.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.veltevio.Launch;
import com.veltevio.jni.usersystem.implement.UserSystem;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	@Test
	public void updateDownloadsTheApkAndStartsItsInstall() throws Exception {
		final byte[] apk = "PK\3\4 new version".getBytes("UTF-8");
		// Port 0 lets the system pick a free port, which getAddress reads back.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/game.apk", exchange -> {
			exchange.sendResponseHeaders(200, apk.length);
			OutputStream body = exchange.getResponseBody();
			body.write(apk);
			body.close();
		});
		server.start();
		try {
			// Without mounted storage, download would stop at its first check.
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			Activity activity = Launch.launch().get();
			UserSystem userSystem = new UserSystem();
			userSystem.setActivity(activity);
			userSystem.update("http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk");
			AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("版本更新", shadowOf(ask).getTitle());
			ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();

			Intent install = null;
			// The download runs on its own thread, so this polls for up to 5 seconds for the
			// install intent.
			for (int i = 0; i < 100 && install == null; i++) {
				Thread.sleep(50);
				install = shadowOf(activity).getNextStartedActivity();
			}
			assertNotNull(install);
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void failuresShowTheStringThatNamesThem() throws Exception {
		// download is called straight on the main thread here, so each toast shows before the
		// assertion after it.
		UpdateManager manager = UpdateManager.getInstance(Launch.launch().get());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		manager.download("http://127.0.0.1/game.apk");
		assertEquals("没有可用的存储卡，无法下载更新", ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A string without a protocol makes the URL constructor throw.
		manager.download("no address");
		assertEquals("更新地址错误", ShadowToast.getTextOfLatestToast());

		// Binding a free port and closing it at once leaves a port nothing listens on, so the
		// connect is refused.
		ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		closed.close();
		manager.download("http://127.0.0.1:" + closed.getLocalPort() + "/game.apk");
		assertEquals("无法连接更新服务器", ShadowToast.getTextOfLatestToast());
	}
}
