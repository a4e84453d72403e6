/*
 * Mutable screen-size defaults, read by the focus frame's off-screen check and ScrollFocus's
 * starting position.
 */
package com.letv.tv.plugin;

public class LetvGlobalData {
	public static int ScreenWidth = 1920;
	public static int ScreenHeight = 1080;
	public static int ScreenDpi = 240;
}
