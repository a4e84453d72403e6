package com.letv.core.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The pool shared by the image cache tasks, created lazily on first use.
 */
public class GlobalThreadPool {
    private static final int SIZE = 3;
    private static final int MAX_SIZE = 5;

    private static ThreadPoolExecutor mPool;

    public static ThreadPoolExecutor getGlobalThreadPoolInstance() {
        if (mPool == null) {
            synchronized (GlobalThreadPool.class) {
                if (mPool == null) {
                    // The queue has no bound, so extra tasks wait in it and the pool runs at most
                    // SIZE (3) threads. The 3 s keep-alive applies only above that.
                    mPool = new ThreadPoolExecutor(SIZE, MAX_SIZE, 3, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
                }
            }
        }
        return mPool;
    }

    public static void shutdownPool() {
        if (mPool != null) {
            mPool.shutdown();
            // Cleared so the next call builds a fresh pool rather than one that rejects tasks.
            mPool = null;
        }
    }

    /**
     * Created at class load. shutdownPool() never shuts it down.
     */
    private static final ExecutorService sUnLimitedPool = Executors.newCachedThreadPool();

    /** A pool with no bound on its threads, for blocking requests that must not wait for each other. */
    public static ExecutorService getUnLimitedThreadPool() {
        return sUnLimitedPool;
    }
}
