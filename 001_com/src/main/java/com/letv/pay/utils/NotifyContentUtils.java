package com.letv.pay.utils;

public class NotifyContentUtils {

    private static boolean isShowToast = false;
    public static boolean isShowToast() {
		// Nothing here sets the flag, so it stays false.
		return isShowToast;
	}

}
