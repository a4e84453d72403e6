/*
 * Holds one shared HandlerThread named WorkLooper and starts it on first request, so every caller
 * posts to the same worker looper.
 */
package com.letv.tv.player.observable;

import android.os.HandlerThread;

public final class WorkLooper {

    private static String TAG = "WorkLooper";

    private WorkLooper() {

    }

    /**
     * 获取工作线程，未启动时先启动
     */
    public static synchronized HandlerThread getWorkThread() {
        if (!sThread.isAlive()) {
            sThread.start();
        }
        return sThread;
    }

    private static HandlerThread sThread = new HandlerThread(TAG);
}
