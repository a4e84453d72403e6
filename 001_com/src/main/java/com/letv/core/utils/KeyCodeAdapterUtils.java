/*
 * Tells whether a key code equals the list key reported for the current device by DevicesUtils.
 */
package com.letv.core.utils;

public class KeyCodeAdapterUtils {

	private static final int KEYCODE_LIST_224 = 224;
	private static final int KEYCODE_LIST_225 = 225;
	private static final int KEYCODE_LIST_257 = 257;

	/**
	 * 判断是否为当前设备的列表按键
	 */
	public static boolean isListKeyCode(int keyCode) {
		if (DevicesUtils.getDevice().getKeyCode() == keyCode) {
			return true;
		}
		return false;
	}

}
