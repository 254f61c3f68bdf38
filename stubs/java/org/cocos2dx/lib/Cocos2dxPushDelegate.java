package org.cocos2dx.lib;

/** Stand-in for the cocos2d-x engine's push delegate: the native game asks it for a local notification. */
public interface Cocos2dxPushDelegate {
	void addLocalNotification(String message, int seconds);
}
