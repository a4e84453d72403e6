/*
 * Holds one process-wide static boolean flag, false initially, with a getter and a setter.
 */
package com.letv.pay.utils;

public class NotifyContentUtils {

    private static boolean isShowToast = false;
    public static boolean isShowToast() {
		return isShowToast;
	}

	public static void setShowToast(boolean showToast) {
		isShowToast = showToast;
	}

}
