package com.letv.lib.core.login;

import com.letv.core.model.LocalAccountInfo;
import com.letv.core.model.TokenLoginInfo;
import com.letv.core.model.UserAccountInfo;

/**
 * LeLoginUtils' account operations on this device: the app's own login helper
 * ({@link com.letv.core.login.LoginOtherHelper}: the local account, the login page and the token login).
 */
public class LoginOtherHelper implements ILoginHelper {

    /**
     * Every call goes to this one app helper.
     */
    private final com.letv.core.login.LoginOtherHelper mHelper = new com.letv.core.login.LoginOtherHelper();

    @Override
    public void initLogin() {
        mHelper.initLogin();
    }

    @Override
    public boolean jumpLoginPage() {
        // The method reports true once the app helper has been asked for its page, whatever the
        // page then does.
        mHelper.jumpLoginPage();
        return true;
    }

    /** The app's login has no page of its own for signing out (kickOut signs out). */
    @Override
    public boolean jumpLogoutPage() {
        return false;
    }

    @Override
    public void kickOut() {
        mHelper.kickOut();
    }

    @Override
    public void doUserLogin(LocalAccountInfo localAccountInfo, final ILoginCallback callback) {
        // The app's callback type is adapted to this library's: each of the three answers goes
        // straight on to callback.
        mHelper.doUserLogin(localAccountInfo, new com.letv.core.login.Interface.ILoginCallback() {
            @Override
            public void onGetUserAccountInfo(UserAccountInfo info) {
                callback.onGetUserAccountInfo(info);
            }

            @Override
            public void onGetUserInfoError(String error, String msg) {
                callback.onGetUserInfoError(error, msg);
            }

            @Override
            public void onGetTokenLoginInfo(TokenLoginInfo info) {
                callback.onGetTokenLoginInfo(info);
            }
        });
    }

    @Override
    public LocalAccountInfo getLocalAccountInfo() {
        return mHelper.getLocalAccountInfo();
    }
}
