/*
 * Success delivers an AccountInfo; failure delivers a message, an operation type and a phone
 * number.
 */
package com.letv.core.login.Interface;

import com.letv.core.login.bean.AccountInfo;

public interface LoginCallBack {
    void onLoginSuccess(AccountInfo accountInfo);

    void onLoginFailed(String message, int operationType, String phoneNum);
}
