/*
 * Holds a global animation flag that starts true; setAnimationEnable keeps it on only for the
 * model "X60".
 */
package com.letv.letvsearch.utils;

public class LesoAnimaitonUtils {
	private static boolean animationEnable = true;

	public static boolean isAnimationEnable() {
		return animationEnable;
	}

	/**
	 * The comparison ignores case; null or any other model turns animations off.
	 */
	public static void setAnimationEnable(String modelStr) {
		if ("X60".equalsIgnoreCase(modelStr)) {
			animationEnable = true;
		} else {
			animationEnable = false;
		}
	}
}
