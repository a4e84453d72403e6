/*
 * Callbacks a home sub-module implements to hear history, favourite, network and login changes.
 */
package com.letv.tv.home.data;

/**
 * 让子模块监听的事件接口
 */
public interface HomeEventListener {

    void notifyHistoryCharged();

    void notifyCollectCharged();

    void onNetworkCharged(boolean networkEnable);

    void onLoginCharged();
}
