/*
 * Receives login results: user account info, token login info, or an error message paired with an
 * error code.
 */
package com.letv.core.login.Interface;

import com.letv.core.model.TokenLoginInfo;
import com.letv.core.model.UserAccountInfo;

public interface ILoginCallback {

    void onGetUserAccountInfo(UserAccountInfo msg);

    void onGetUserInfoError(String msg, String errorCode);

    void onGetTokenLoginInfo(TokenLoginInfo msg);
}
