package com.letv.core.common;

import java.util.concurrent.ExecutorService;

/**
 * The JSON parsing pool beside GlobalThreadPool. Only its shutdown is called in this program,
 * so it holds a pool only if one is handed to it later.
 */
public class GlobalJsonThreadPool {

    private static ExecutorService mPool;

    public static void shutdownPool() {
        // A call with no pool, or a second call, does nothing.
        if (mPool != null) {
            mPool.shutdown();
            mPool = null;
        }
    }
}
