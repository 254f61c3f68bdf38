package cn.uc.gamesdk.info;

/** Stand-in for the UC game SDK: two feature switches handed to initSDK, shown in its line. */
public class FeatureSwitch {
	private final boolean mFirst;
	private final boolean mSecond;

	public FeatureSwitch(boolean first, boolean second) {
		mFirst = first;
		mSecond = second;
	}

	@Override
	public String toString() {
		return mFirst + "/" + mSecond;
	}
}
