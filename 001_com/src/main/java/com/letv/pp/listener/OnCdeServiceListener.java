/*
 * Callbacks telling a client when the cde service connects or drops.
 */
package com.letv.pp.listener;

public interface OnCdeServiceListener {
    /**
     * cde服务成功启动的回调
     */
    public void onServiceConnected();

    /**
     * cde服务因异常而断开连接时的回调
     */
    public void onServiceDisconnected();
}
