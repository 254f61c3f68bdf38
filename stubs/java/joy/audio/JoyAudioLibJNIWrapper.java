package joy.audio;

import android.app.Activity;

import stubs.StubLog;

/** Stand-in for the native audio library's Java side: no sound is played here. */
public class JoyAudioLibJNIWrapper {
	private static final JoyAudioLibJNIWrapper sInstance = new JoyAudioLibJNIWrapper();

	public static JoyAudioLibJNIWrapper sharedInstance() {
		return sInstance;
	}

	public void initFromJava(Activity activity) {
		StubLog.line("JoyAudioLibJNIWrapper.initFromJava");
	}
}
