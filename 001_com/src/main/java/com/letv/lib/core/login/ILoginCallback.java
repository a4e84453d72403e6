/*
 * Result callback for a token login: token info and user account info arrive through separate
 * calls, and failures report an error code and message.
 */
package com.letv.lib.core.login;

import com.letv.core.model.TokenLoginInfo;
import com.letv.core.model.UserAccountInfo;

/**
 * 描述：登录回调的Callback
 */
public interface ILoginCallback {

    public void onGetTokenLoginInfo(TokenLoginInfo tokenLoginInfo);

    public void onGetUserAccountInfo(UserAccountInfo userAccountInfo);

    public void onGetUserInfoError(String error, String msg);
}
