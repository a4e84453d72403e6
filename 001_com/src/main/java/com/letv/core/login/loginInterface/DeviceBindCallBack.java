package com.letv.core.login.loginInterface;

public interface DeviceBindCallBack {
    /**
     * @param state 绑定状态
     */
    public void callBack(int state);
}
