/*
 * Holds the current user's login info in a lazily created singleton, plus a static callback that
 * is told once when the user logs out.
 */
package com.letv.core.login;

import com.letv.core.log.Logger;
import com.letv.core.login.bean.LetvUserLoginInfo;
import com.letv.core.login.loginInterface.IUserLoginCallback;

/**
 * 乐视登录SDK工具类
 */
public class LoginSdkUtils {
    private static final String TAG = "LoginSdkUtils";
    private static IUserLoginCallback userLoginCallback;

    private static class Singleton {
        private static final LoginSdkUtils INSTANCE = new LoginSdkUtils();
    }

    private static LoginSdkUtils getInstance() {
        return Singleton.INSTANCE;
    }

    private LetvUserLoginInfo mLetvUserLoginInfo;// 当前乐视用户登录信息

    /**
     * 清除当前的乐视用户信息
     */
    private void doClearUserInfo() {
        Logger.i(TAG, "doClearUserInfo()");
        mLetvUserLoginInfo = null;
    }

    /**
     * 退出登录
     */
    public static void doUserLogout() {
        getInstance().doClearUserInfo();
        // The callback is cleared after it fires, so a second logout clears the info again but
        // notifies nobody.
        if (userLoginCallback != null) {
            userLoginCallback.onLoginInvalid();
            userLoginCallback = null;
        }
    }

    public static LetvUserLoginInfo getLetvUserLoginInfo() {
        return getInstance().mLetvUserLoginInfo;
    }
}
