/*
 * Lazily creates one shared ThreadPoolExecutor and lets callers shut it down. A call after
 * shutdownPool builds a fresh pool.
 */
package com.letv.coresdk.async;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpAsyncThreadPool {
    private static final int SIZE = 3;
    private static final int MAX_SIZE = 5;
    private static ThreadPoolExecutor mPool = null;

    public static ThreadPoolExecutor getThreadPoolInstance() {
        if (mPool == null) {
            synchronized (HttpAsyncThreadPool.class) {
                if (mPool == null) {
                    // Uses three core threads and at most five. Because the LinkedBlockingQueue is
                    // unbounded, extra tasks wait in the queue rather than adding threads beyond
                    // the core three.
                    mPool = new ThreadPoolExecutor(SIZE, MAX_SIZE, 3,
                            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
                }
            }
        }
        return mPool;
    }

    public static void shutdownPool() {
        if (mPool != null) {
            mPool.shutdown();
            mPool = null;
        }
    }
}
