/*
 * ILoginCallback adapter that funnels all three outcomes, success pieces and errors alike, into
 * one empty callBack hook, so a subclass overrides a single method to react to any result.
 */
package com.letv.lib.core.login;

import com.letv.core.model.TokenLoginInfo;
import com.letv.core.model.UserAccountInfo;

public class LeLoginCallbackImpl implements ILoginCallback {

    @Override
    public void onGetTokenLoginInfo(TokenLoginInfo tokenLoginInfo) {
        callBack();
    }

    @Override
    public void onGetUserAccountInfo(UserAccountInfo userAccountInfo) {
        callBack();
    }

    @Override
    public void onGetUserInfoError(String error, String msg) {
        callBack();
    }

    public void callBack() {};
}
