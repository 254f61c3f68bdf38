/*
 * Checks what launching the app sets up. It also checks that the crash handler logs an uncaught
 * exception and then passes it to the handler it replaced.
 */
package com.veltevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.veltevio.jni.exceptionhandler.JavaCrashHandler;

import java.io.File;
import java.nio.file.Files;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startInitsHelpersAndRealInitRemovesOldResources() throws Exception {
		// A resource folder that launch is expected to remove; the nested file means the delete
		// must recurse.
		File old = new File(Cocos2dxHelper.getSDPath() + "/FanrenRes/sub");
		old.mkdirs();
		new File(old, "a.png").createNewFile();

		Launch.launch();

		assertNotNull(StubLog.find("JoyAudioLibJNIWrapper.initFromJava"));
		assertNotNull(StubLog.find("native NativeCrashHandler.nativeInit"));
		assertEquals("Cocos2dxHelper.setResourceDirname GameRes", StubLog.find("Cocos2dxHelper.setResourceDirname"));
		assertSame(JavaCrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		// realInit, on NATIVE_LOADER_FINISH
		assertNotNull(StubLog.find("Cocos2dxActivity.realInit"));
		// UC0001 comes from the manifest's CHANNEL_ID. getChannelID passes it on only because its
		// length equals CHANNEL_ID_LENGTH; otherwise native code would get an empty string.
		assertEquals("native UtilsHelper.nativeInit UC0001", StubLog.find("native UtilsHelper.nativeInit"));
		assertNotNull(StubLog.find("JPushInterface.init"));
		// The removal finishes after launch returns, so this waits up to 5 seconds (100 times 50
		// ms).
		for (int i = 0; i < 100 && old.getParentFile().exists(); i++) {
			Thread.sleep(50);
		}
		assertFalse(old.getParentFile().exists());
	}

	@Test
	public void uncaughtExceptionIsLoggedThenHandedOn() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		final Throwable[] handedOn = new Throwable[1];
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// init replaces this handler, because the crash handler is not the default at that moment.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable ex) {
				handedOn[0] = ex;
			}
		});
		try {
			JavaCrashHandler.getInstance().init(context);
			Thread crashing = new Thread() {
				public void run() {
					throw new IllegalStateException("broken save");
				}
			};
			crashing.start();
			// The uncaught handler runs on the dying thread, so once join returns the log is
			// written and the exception has been handed on.
			crashing.join();
			String log = new String(Files.readAllBytes(new File(context.getFilesDir(), JavaCrashHandler.CRASH_LOG).toPath()));
			assertTrue(log.contains("IllegalStateException: broken save"));
			assertEquals("broken save", handedOn[0].getMessage());
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}
}
