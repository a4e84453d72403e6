package com.letv.lepaysdk.utils;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's work: exec in the background, execUi on the main thread (an AsyncTask is
 * started from there).
 */
public class ThreadUtil {
    /**
     * Unbounded: a thread is made for each task with no idle thread, and idle threads are dropped
     * after a minute.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler UI = new Handler(Looper.getMainLooper());

    public static void exec(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static void execUi(Runnable runnable) {
        UI.post(runnable);
    }

    @SuppressWarnings("unchecked")
    public static <P> void execUi(final AsyncTask<P, ?, ?> task, final P... params) {
        UI.post(new Runnable() {
            @Override
            public void run() {
                task.executeOnExecutor(EXECUTOR, params);
            }
        });
    }
}
