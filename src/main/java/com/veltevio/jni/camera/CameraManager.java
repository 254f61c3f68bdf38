package com.veltevio.jni.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Opens the photo album (request 997) and the camera (998) for the native game, crops the picture
 * (999) and hands the cropped file to the native game.
 */
public class CameraManager {
	/**
	 * Results come back under these codes, so the three must stay different. The tests expect 999
	 * for the crop.
	 */
	public static final int REQUEST_PHOTO_ALBUM = 997;
	public static final int REQUEST_CAMERA = 998;
	public static final int REQUEST_CROP = 999;
	private static Activity sActivity = null;

	/**
	 * Must be called first, because every other method here goes through sActivity.
	 */
	public static void initFromJava(Activity activity) {
		sActivity = activity;
	}

	/**
	 * getExternalFilesDir gives null when external storage is unavailable. The files then go to
	 * the internal files folder, which is also private to the app.
	 */
	private static File getFile(String name) {
		File dir = sActivity.getExternalFilesDir(null);
		if (dir == null) {
			dir = sActivity.getFilesDir();
		}
		return new File(dir, name);
	}

	/**
	 * The name is fixed, so each shot overwrites the last one.
	 */
	public static File getCaptureFile() {
		return getFile("capture.jpg");
	}

	public static File getCropFile() {
		return getFile("crop.jpg");
	}

	public static void openPhotoAlbum() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		sActivity.startActivityForResult(intent, REQUEST_PHOTO_ALBUM);
	}

	public static void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getCaptureFile()));
		sActivity.startActivityForResult(intent, REQUEST_CAMERA);
	}

	/**
	 * The system crop of the picture, or of the capture file when uri is null, to width x height
	 * into the crop file.
	 */
	public static void cropPicture(Uri uri, int width, int height) {
		// Aspect and output both take width x height, so the frame keeps the asked ratio. For
		// example, 512 x 512 gives a square 512-pixel picture. With return-data false, the result
		// comes back in the crop file rather than in the intent.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri != null ? uri : Uri.fromFile(getCaptureFile()), "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", width);
		intent.putExtra("aspectY", height);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getCropFile()));
		sActivity.startActivityForResult(intent, REQUEST_CROP);
	}

	/**
	 * Passes the crop file's path whether or not the crop wrote it.
	 */
	public static void capturedNotify() {
		nativeCapturedNotify(getCropFile().getAbsolutePath());
	}

	private static native void nativeCapturedNotify(String path);
}
