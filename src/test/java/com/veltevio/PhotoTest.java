/*
 * Drives the photo flows through the launched activity with Robolectric. An album pick or a camera
 * shot is answered, and a progress dialog shows until the crop request with a 512 by 512 output
 * starts. A finished crop then sends the crop file's path to native code, which StubLog records.
 */
package com.veltevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import com.veltevio.jni.camera.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubLog;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
	/** Answers the picker, then waits out the crop thread's second; gives the crop request. */
	private static ShadowActivity.IntentForResult answerAndAwaitCrop(ShadowActivity activity, Intent answer) throws Exception {
		// Answers the request the activity started last, whether it was the album or the camera.
		activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK, answer);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		ShadowActivity.IntentForResult crop = null;
		// Polls for up to 3 seconds (60 times 50 ms), idling the main looper each time so the work
		// the crop thread posts gets to run.
		for (int i = 0; i < 60 && crop == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			crop = activity.getNextStartedActivityForResult();
		}
		assertFalse(progress.isShowing());
		assertEquals(999, crop.requestCode);
		assertEquals(512, crop.intent.getIntExtra("outputX", 0));
		assertEquals(512, crop.intent.getIntExtra("outputY", 0));
		return crop;
	}

	@Test
	public void albumPictureIsCroppedAndHandedToTheGame() throws Exception {
		ShadowActivity activity = shadowOf(Launch.launch().get());
		CameraManager.openPhotoAlbum();
		// Any content Uri serves here; the test only checks that the crop gets it unchanged.
		Uri picture = Uri.parse("content://media/external/images/media/7");
		ShadowActivity.IntentForResult crop = answerAndAwaitCrop(activity, new Intent().setData(picture));
		assertEquals(picture, crop.intent.getData());

		// A successful crop result, with no data, is what triggers the notify to native code.
		activity.receiveResult(crop.intent, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("native CameraManager.nativeCapturedNotify " + CameraManager.getCropFile().getAbsolutePath(),
				StubLog.find("native CameraManager.nativeCapturedNotify"));
	}

	/** Android's media provider, which turns the camera's output file into a content Uri. */
	public static class MediaProvider extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void cameraShotIsCroppedAndCancelShowsToast() throws Exception {
		// Registered under the media store's authority so that this provider answers media store
		// calls made during the camera flow.
		Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
		ShadowActivity activity = shadowOf(Launch.launch().get());
		CameraManager.openCamera();
		// A cancelled shot ends in a toast with the failure text, not in a crop request.
		activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("拍照失败(0)", ShadowToast.getTextOfLatestToast());

		CameraManager.openCamera();
		// The camera writes to the capture file named in its request, so the answer carries no
		// data and the crop uses that file.
		ShadowActivity.IntentForResult crop = answerAndAwaitCrop(activity, null);
		assertEquals(Uri.fromFile(CameraManager.getCaptureFile()), crop.intent.getData());
	}
}
