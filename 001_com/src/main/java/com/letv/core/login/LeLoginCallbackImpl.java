/*
 * Implements both ILoginCallback interfaces by sending all three outcomes (account info, token
 * info or error) into callBack(). callBack() is empty here, so a subclass overrides it to react to
 * any outcome, whatever the payload.
 */
package com.letv.core.login;

import com.letv.core.login.Interface.ILoginCallback;
import com.letv.core.model.TokenLoginInfo;
import com.letv.core.model.UserAccountInfo;

public class LeLoginCallbackImpl implements ILoginCallback, com.letv.core.login.loginInterface.ILoginCallback {
    @Override
    public void onGetUserAccountInfo(UserAccountInfo info) {
        callBack();
    }
    
    /**
     * CallBack
     */
    public void callBack(){
    }
    @Override
    public void onGetTokenLoginInfo(TokenLoginInfo info) {
        callBack();
    }
    
    @Override
    public void onGetUserInfoError(String message, String erroCode) {
        callBack();
    }
}
