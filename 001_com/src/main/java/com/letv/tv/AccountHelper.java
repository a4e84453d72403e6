package com.letv.tv;

import android.content.Context;

import com.letv.tv.utils.LoginUtils;

/**
 * The oldest app's account state.
 */
public class AccountHelper {

    /** A login made good (by its token or the one kept): the app counts the viewer as logged in. */
    public static void onLogin(Context context, String showName) {
        LoginUtils.setLogin(context, true);
    }
}
