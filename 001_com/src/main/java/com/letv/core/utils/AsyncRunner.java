package com.letv.core.utils;

import android.os.Handler;
import android.os.Looper;

import com.letv.core.task.TaskRunner;

/**
 * Runs the older purchase screens' work: execute off the main thread, post back onto it.
 */
public final class AsyncRunner {
    /**
     * Bound to the main looper, so post runs the task on the main thread whichever thread calls
     * it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AsyncRunner() {
    }

    /**
     * Uses the same shared pool as TaskRunner.
     */
    public static void execute(Runnable task) {
        TaskRunner.execute(task);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
