package com.letv.tv;

/** State of the oldest application for the whole process: the screen's size and density at start-up. */
public class AppState {
	public static int screenHeight;
	public static int screenWidth;
	public static int densityDpi;
}
