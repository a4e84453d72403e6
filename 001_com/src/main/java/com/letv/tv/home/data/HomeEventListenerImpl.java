/*
 * No-op implementations of every HomeEventListener callback, so a subclass overrides only the
 * events it cares about.
 */
package com.letv.tv.home.data;

/**
 * 让子模块方便但不用继承 Observable 实现的抽象方法，实现细节的接口类
 */
public class HomeEventListenerImpl implements HomeEventListener {

    @Override
    public void notifyHistoryCharged() {

    }

    @Override
    public void notifyCollectCharged() {

    }

    @Override
    public void onNetworkCharged(boolean networkEnable) {

    }

    @Override
    public void onLoginCharged() {

    }
}
