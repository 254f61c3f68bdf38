package cn.uc.gamesdk;

/** Stand-in for the UC game SDK (sign-in and billing are not rebuilt): the result callback. */
public interface UCCallbackListener<T> {
	void callback(int code, T data);
}
