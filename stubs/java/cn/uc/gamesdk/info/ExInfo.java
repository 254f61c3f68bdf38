package cn.uc.gamesdk.info;

/** Stand-in for the UC game SDK: extra init information (none is set). */
public class ExInfo {
}
