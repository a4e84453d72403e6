package com.letv.login.utils;

import com.letv.core.login.utils.LoginUtils;

/**
 * The signed-in user as the older host search screens ask for it.
 */
public final class UserUtils {

    private UserUtils() {
    }

    /** The signed-in user's name, the id the recommendation service keys on. */
    public static String getUid() {
        // Whatever LoginUtils returns when no one is signed in is passed on unchanged.
        return LoginUtils.getUserName();
    }
}
