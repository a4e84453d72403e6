package com.letv.core.login.loginInterface;

import com.letv.core.login.bean.AccountInfo;

/**
 * 登录回调
 */
public interface LoginCallBack {

    /**
     * 登录成功回调个方法
     * @param mAccountInfo
     *            登录信息
     */
    public void onLoginSuccess(AccountInfo mAccountInfo);

    /**
     * 登录失败回调方法
     * 
     * @param statusCode
     *            错误码
     * @param index
     *            某种类型登陆
     * @param error
     *            错误信息
     */
    public void onLoginFailed(String statusCode, int index, String error);

}
