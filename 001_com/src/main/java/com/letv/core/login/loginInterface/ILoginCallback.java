package com.letv.core.login.loginInterface;

import com.letv.core.model.TokenLoginInfo;
import com.letv.core.model.UserAccountInfo;

/**
 * 一次登录中令牌和用户信息分两次回调，顺序不固定
 */
public interface ILoginCallback {
    /**
     * token登录回调
     * @param tokenLoginInfo 返回的token登录信息，维护token等，不包含用户信息
     */
    public void onGetTokenLoginInfo(TokenLoginInfo tokenLoginInfo);

    /**
     * 用户信息回调
     * @param userAccountInfo 返回的用户信息，不包含token等
     */
    public void onGetUserAccountInfo(UserAccountInfo userAccountInfo);

    /**
     * 错误回调
     * @param errorCode 错误code
     * @param message 错误提示
     */
    public void onGetUserInfoError(String errorCode, String message);

}
