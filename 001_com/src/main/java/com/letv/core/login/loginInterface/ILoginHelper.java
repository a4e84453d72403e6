package com.letv.core.login.loginInterface;

import com.letv.core.model.LocalAccountInfo;

public interface ILoginHelper {

    /** 获取乐视账户附加信息 get LocalAccountInfo 用于默认登录 */
    public LocalAccountInfo getLocalAccountInfo();

    /** 默认登录(页面) */
    public boolean jumpLoginPage();

    /** 自动登录[框架发起登录] 该登录为带token登录 根据需要可以保存token */
    public void doUserLogin(LocalAccountInfo localAccountInfo, ILoginCallback iLoginCallback);

    /** 默认退出登录(页面) */
    public boolean jumpLogoutPage();

    /** 被踢事件处理 */
    public void kickOut();

    /**
     * 初始化 登录
     */
    public void initLogin();
}
