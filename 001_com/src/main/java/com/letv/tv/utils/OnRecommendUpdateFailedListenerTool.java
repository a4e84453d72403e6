package com.letv.tv.utils;

import com.letv.tv.terminal.UpdateUtils;

/**
 * 推荐升级时失败的监听器
 */
public class OnRecommendUpdateFailedListenerTool {

    private static OnRecommendUpdateFailedListenerTool instance = null;
    private UpdateUtils.OnRecommendUpdateFailedListener onRecommendUpdateFailedListener;

    private OnRecommendUpdateFailedListenerTool(){}

    /**
     * Lazy singleton without synchronization; two threads calling first at once could each create
     * an instance and lose a listener.
     */
    public static OnRecommendUpdateFailedListenerTool getInstance(){
        if(instance == null){
            instance = new OnRecommendUpdateFailedListenerTool();
        }
        return instance;
    }

    public UpdateUtils.OnRecommendUpdateFailedListener getOnRecommendUpdateFailedListener() {
        return onRecommendUpdateFailedListener;
    }

    /**
     * Holds one listener at a time; setting a new one replaces the old, and null clears it.
     */
    public void setOnRecommendUpdateFailedListener(UpdateUtils.OnRecommendUpdateFailedListener onRecommendUpdateFailedListener) {
        this.onRecommendUpdateFailedListener = onRecommendUpdateFailedListener;
    }
}
