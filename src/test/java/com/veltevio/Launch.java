package com.veltevio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.StubLog;

/**
 * The program's start under Robolectric, as Android does it: the manifest's Application, then its
 * launcher activity through create, start and resume, then the engine loader's
 * NATIVE_LOADER_FINISH. The stand-ins print what happens. Run: mvn -B -ntp test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	public static ActivityController<? extends Activity> launch() throws Exception {
		// Cleared so each test's finds see only its own launch.
		StubLog.lines.clear();
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher is read from the manifest, so the test follows whatever activity it names.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
		// Runs the work posted to the main thread during setup, such as the loader's finish
		// message.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	@Test
	public void start() throws Exception {
		Activity activity = launch().get();
		System.out.println("started " + activity.getApplication().getClass().getName() + " and "
				+ activity.getClass().getName() + ", resumed");
	}
}
