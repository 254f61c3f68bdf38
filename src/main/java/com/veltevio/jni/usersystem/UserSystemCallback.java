/*
 * Relays the results of user-system actions back to native code. nativeCallback queues a task on
 * the Cocos2dx GL view, so the native callbacks run on the GL thread, then picks the native method
 * by action and passes the status enum's ordinal as the code. A lazily created singleton is the
 * instance that the native methods are invoked on.
 */
package com.veltevio.jni.usersystem;

import org.cocos2dx.lib.Cocos2dxActivity;

public class UserSystemCallback
{
	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static UserSystemCallback getInstance()
	{
		if (sInstance == null)
		{
			sInstance = new UserSystemCallback();
		}
		
		return sInstance;
	}

	public void nativeCallback(final UserSystemConfig.USAction interfaceType, final UserSystemConfig.USStatusCode statusCode, final String message)
	{
		Cocos2dxActivity.getGLView().queueEvent(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// The code is the ordinal, so success is 0, fail 1, cancel 2 and
					// not-initialized 3; reordering USStatusCode changes what native code
					// receives.
					int ordinalStatus = statusCode.ordinal();
					switch (interfaceType)
					{
					case kActionLogin:
						{
							UserSystemCallback.getInstance().nativeLoginCallback(ordinalStatus, message);
						}
						break;

					case kActionLogout:
						{
							UserSystemCallback.getInstance().nativeLogoutCallback(ordinalStatus, message);
						}
						break;

					case kActionOpenUserCenter:
						{
							UserSystemCallback.getInstance().nativeOpenUserCenterCallback(ordinalStatus, message);
						}
						break;

					case kActionPurchase:
						{
							UserSystemCallback.getInstance().nativePurchaseCallback(ordinalStatus, message);
						}
						break;

					// Extra API results, and actions with no case here (has-user-center, update,
					// get-pay-type), get no callback from this method.
					case kActionExtraApi:
						{
							//extraApi的回调不在此处发送
						}
						break;

					default:
						{
						}
						break;
					}
				}
				catch (Exception e)
				{
					// Exceptions from the native calls are printed and swallowed, so they do not
					// propagate out of the queued GL event.
					e.printStackTrace();
				}
			}
		});
	}

	/* JNI接口 */
	private native void nativeInitCallback(int code, String msg);

	private native void nativeLoginCallback(int code, String msg);

	private native void nativeLogoutCallback(int code, String msg);

	private native void nativeOpenUserCenterCallback(int code, String msg);

	private native void nativePurchaseCallback(int code, String msg);

	private native void nativeExtraCallback(int code, String msg);

	private static UserSystemCallback sInstance = null;
}
