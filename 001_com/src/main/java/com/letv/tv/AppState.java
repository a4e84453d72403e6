package com.letv.tv;

/** State of the oldest application for the whole process: the screen's size and density at start-up. */
public class AppState {
	public static int screenHeight;
	public static int screenWidth;
	public static int densityDpi;
	/** The oldest history pages reload their records when they show next. */
	public static boolean needReloadHistory;
	/** A play saved a record since the history pages last loaded. */
	public static boolean historyUpdated;
}
