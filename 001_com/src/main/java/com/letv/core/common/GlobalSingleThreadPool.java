package com.letv.core.common;

import java.util.concurrent.ExecutorService;

/**
 * The single-thread pool beside GlobalThreadPool. Only its shutdown is called in this program,
 * so it holds a pool only if one is handed to it later.
 */
public class GlobalSingleThreadPool {

    private static ExecutorService mPool;

    public static void shutdownPool() {
        // Does nothing when no pool was handed in or it was already shut down.
        if (mPool != null) {
            mPool.shutdown();
            mPool = null;
        }
    }
}
