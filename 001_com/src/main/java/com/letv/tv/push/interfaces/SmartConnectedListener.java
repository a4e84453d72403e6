/*
 * Declares a callback that receives a pushed message's type and data string.
 */
package com.letv.tv.push.interfaces;

public interface SmartConnectedListener {

    // 在此接收push业务推送过来的消息
    public boolean onReceiveSmartConnectedMsg(int msgType, String data);
}
