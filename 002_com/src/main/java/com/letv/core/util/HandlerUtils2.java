/*
 * Provides two shared Handlers: one on the main looper and one on a single background
 * HandlerThread that is started when the class loads. Work posted to the worker handler runs one
 * task at a time, in posting order.
 */
package com.letv.core.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class HandlerUtils2 {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    
    private static final HandlerThread workerThread;
    private static Handler workerHandler = null;
    
    static {
        workerThread = new HandlerThread("HandlerUtils");
        workerThread.start();
        // HandlerThread.getLooper blocks until the started thread has prepared its looper, so the
        // handler is never built on a null looper.
        workerHandler = new Handler(workerThread.getLooper());
    }
    
    public static Handler getMainHandler(){
        return mainHandler;
    }
    
    public static Handler getWorkerHandler(){
        return workerHandler;
    }
}
