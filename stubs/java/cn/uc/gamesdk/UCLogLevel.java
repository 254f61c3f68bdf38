package cn.uc.gamesdk;

/** Stand-in for the UC game SDK: its log levels. */
public enum UCLogLevel {
	DEBUG, WARN, ERROR
}
