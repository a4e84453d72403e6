package com.letv.chat.manager;

import com.letv.chat.Exception.IllegalArgException;
import com.letv.chat.callback.IChatIOCallback;

/**
 * Client API for one long-lived chat server connection and its result callback.
 */
public interface ILetvChatClient {

    /**
     * 注册直播间结果回调
     * @param iChatIOCallback
     */
    public void registerCallback(IChatIOCallback iChatIOCallback) throws IllegalArgException;

    /**
     * 反注册直播间回调
     */
    public void unRegisterCallback();



    /**
     * 启动与接入服务器的长连接
     * @param hostURL
     * @param port
     * @param roomid
     * @param cType
     * @param cVersion
     */
    public void startConnectServer(String hostURL, int port, String roomid,int cType, String cVersion);

    /**
     * 断开与接入服务的长连接
     */
    public void disConnectServer();

    /**
     * True only when a channel exists and is active.
     */
    public boolean isConnected();

}
