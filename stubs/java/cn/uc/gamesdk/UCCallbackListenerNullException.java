package cn.uc.gamesdk;

/** Stand-in for the UC game SDK: thrown when a call gets a null listener. */
public class UCCallbackListenerNullException extends Exception {
	public UCCallbackListenerNullException() {
		super("callback listener is null");
	}
}
