package org.cocos2dx;

/** Stand-in for the Appark analytics SDK: one payment record. */
public class PBPaymentInfo {
	private final String mText;

	public PBPaymentInfo(String payIdentifier, String moneyAmount, float price, int currencyAmount) {
		mText = payIdentifier + " " + moneyAmount + " " + price + " " + currencyAmount;
	}

	@Override
	public String toString() {
		return mText;
	}
}
