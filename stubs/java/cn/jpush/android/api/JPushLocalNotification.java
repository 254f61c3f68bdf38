package cn.jpush.android.api;

/** Stand-in for the JPush client SDK (not served): a local notification. */
public class JPushLocalNotification {
	private String mTitle;
	private String mContent;
	private long mBroadcastTime;

	public void setTitle(String title) {
		mTitle = title;
	}

	public void setContent(String content) {
		mContent = content;
	}

	public void setBroadcastTime(long broadcastTime) {
		mBroadcastTime = broadcastTime;
	}

	@Override
	public String toString() {
		return mTitle + " | " + mContent + " | " + mBroadcastTime;
	}
}
