package com.letv.login.utils;

/**
 * The login module's static view of the signed-in account, read by the reports (uid); the account
 * state itself is the app's {@link com.letv.core.login.LoginUtils}.
 */
public class LoginUtils {

    public static boolean isLogin() {
        return com.letv.core.login.LoginUtils.getInstance().isLogin();
    }

    public static String getUid() {
        return com.letv.core.login.LoginUtils.getInstance().getUid();
    }
}
