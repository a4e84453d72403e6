package com.letv.lepaysdk.utils;

import android.os.AsyncTask;

/**
 * Starts the cashier's background tasks on the shared pool, so one slow request doesn't hold up
 * the others.
 */
public class TaskUtils {

    @SafeVarargs
    public static <P, G, R> void startMyTask(AsyncTask<P, G, R> task, P... params) {
        // A task runs only once; a second call throws IllegalStateException.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
