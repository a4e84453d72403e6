/*
 * Adds the login name and password to the common signed parameters for name-and-password login.
 */
package com.letv.login.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;

/**
 *  账户密码登录参数
 */
public class LoginParameter extends LoginHttpCommonParameter {

    private static final String LOGIN_NAME = "loginName";
    private static final String PASSWORD = "password";


    private final String loginName;
    private final String password;

    public LoginParameter(String loginName, String password) {
        super();
        this.loginName = loginName;
        this.password = password;
    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        // Both go in after the common sign is computed, so neither is covered by it; the password
        // is sent exactly as given.
        params.put(LOGIN_NAME, loginName);
        params.put(PASSWORD, password);
        return params;
    }

}
