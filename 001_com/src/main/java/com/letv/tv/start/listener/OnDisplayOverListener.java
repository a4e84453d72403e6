package com.letv.tv.start.listener;

/** 当前是否已经展示结束的监听器
 */
public interface OnDisplayOverListener {
    
    /** 展示完毕
     */
    public void OnDisplayOver();
}
