/*
 * Implemented by callers to receive either the account data or the failure details.
 */
package com.letv.login;

public interface LoginCallBack {

    void onLoginSuccess(AccountInfo accountInfo);

    void onLoginFailed(String error, int errorCode, String authsdkAppId);

}
