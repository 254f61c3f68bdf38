/*
 * Robolectric swaps each listed native method for a shadow whose only effect is one log line built
 * by call.
 */
package stubs;

import com.veltevio.jni.camera.CameraManager;
import com.veltevio.jni.exceptionhandler.NativeCrashHandler;
import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.utils.UtilsHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native game (C++, not here): Robolectric shadows of the Java classes' native
 * methods. Each native call prints one line, method and arguments, and is kept in StubLog.
 */
public class NativeGame {
	/**
	 * Example: code 0 and msg "ok" give "native nativeLoginCallback 0 ok"; null arguments print as
	 * null.
	 */
	static void call(String method, Object... args) {
		StringBuilder line = new StringBuilder("native ").append(method);
		for (Object arg : args) {
			line.append(' ').append(arg);
		}
		StubLog.line(line.toString());
	}

	@Implements(UserSystemCallback.class)
	public static class UserSystemCallbackShadow {
		@Implementation
		protected void nativeLoginCallback(int code, String msg) {
			call("nativeLoginCallback", code, msg);
		}

		@Implementation
		protected void nativeLogoutCallback(int code, String msg) {
			call("nativeLogoutCallback", code, msg);
		}

		@Implementation
		protected void nativeOpenUserCenterCallback(int code, String msg) {
			call("nativeOpenUserCenterCallback", code, msg);
		}

		@Implementation
		protected void nativePurchaseCallback(int code, String msg) {
			call("nativePurchaseCallback", code, msg);
		}
	}

	@Implements(UtilsHelper.class)
	public static class UtilsHelperShadow {
		@Implementation
		protected void nativeInit(String channelID) {
			call("UtilsHelper.nativeInit", channelID);
		}
	}

	@Implements(NativeCrashHandler.class)
	public static class NativeCrashHandlerShadow {
		@Implementation
		protected static void nativeInit(String crashDir) {
			call("NativeCrashHandler.nativeInit", crashDir);
		}
	}

	@Implements(CameraManager.class)
	public static class CameraManagerShadow {
		@Implementation
		protected static void nativeCapturedNotify(String path) {
			call("CameraManager.nativeCapturedNotify", path);
		}
	}
}
