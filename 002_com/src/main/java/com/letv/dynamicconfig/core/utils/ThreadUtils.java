package com.letv.dynamicconfig.core.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {

    private static ExecutorService sSingleThread;

    private ThreadUtils() {
    }

    /**
     * Runs the task on one shared background thread, in the order given.
     */
    public static synchronized void startRunInSingleThread(Runnable runnable) {
        // Created on first use; the synchronized method keeps two first callers from creating two
        // executors.
        if (sSingleThread == null) {
            sSingleThread = Executors.newSingleThreadExecutor();
        }
        sSingleThread.execute(runnable);
    }
}
