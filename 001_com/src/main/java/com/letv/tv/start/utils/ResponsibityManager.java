/*
 * Contract for one startup step. Each implementation shown builds its own successor and passes the
 * same context and listener along.
 */
package com.letv.tv.start.utils;

import android.content.Context;

import com.letv.tv.start.listener.OnStartProcessFinishedListener;

public interface ResponsibityManager {

    /** 按照接口规定进行一个环节的显示或执行，但是不清楚上个环节是否是从该环节进入的（因此不确定跳转到后边的那个动作），
     * 这种职责由本接口的实现在内部实现  
     * 
     * @param context
     * 应用上下文
     * @param listener
     * 显示完毕的监听器
     */
    public void startDisplay(final Context context, final OnStartProcessFinishedListener listener);
}
