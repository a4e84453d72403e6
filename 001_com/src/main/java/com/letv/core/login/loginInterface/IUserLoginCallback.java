package com.letv.core.login.loginInterface;

import com.letv.core.login.bean.LetvUserLoginInfo;

/**
 * 登录回调
 *
 */
public interface IUserLoginCallback {
    /**
     * 登录成功回调方法
     * 
     * @param letvUserLoginInfo
     */
    public void onLoginSuc(LetvUserLoginInfo letvUserLoginInfo);

    /**
     * 登录失败调用方法
     * 
     * @param errorCode 错误码
     * @param message 错误信息
     */
    public void onLoginFail(String errorCode, String message);

    /**
     * 登录态失效
     * 
     */
    public void onLoginInvalid();
}
