package com.letv.tv.activity.playactivity.controllers;

/**
 * 展示广告View， 及提供广告展示的回调
 */
public interface IADViewDisplay {

    /**
     * 广告显示的监听
     */
    interface OnAdDisplayListener {
        /**
         * 隐藏的效果
         */
        void onHidden();
        /**
         * 显示的效果
         */
        void onShown();
    }

    /**
     * 添加广告显示监听
     */
    void addAdDisplayListener(OnAdDisplayListener listener);

    /**
     * 移除广告显示监听
     */
    void removeAdDisplayListener(OnAdDisplayListener listener);

    /**
     * 广告相关的监听
     */
    interface OnAdSetListener {
        /**
         * setAD刚调用，这里可以做些准备工作
         */
        void beforeSetAd();
    }

    /**
     * 添加广告设置监听
     */
    void addAdSetListener(OnAdSetListener listener);

    /**
     * 移除广告设置监听
     */
    void removeAdSetListener(OnAdSetListener listener);
}
