package cn.uc.gamesdk;

/** Stand-in for the UC game SDK: the screen orientations. */
public enum UCOrientation {
	PORTRAIT, LANDSCAPE
}
