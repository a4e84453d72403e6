/*
 * Called by the last startup step once the whole chain completes.
 */
package com.letv.tv.start.listener;

public interface OnStartProcessFinishedListener {
    
    /** 启动流程执行完毕
     */
    public void OnStartProcessFinished();
}
