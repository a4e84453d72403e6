/*
 * Lazily creates one process-wide thread pool shared by cache work. Shutting it down clears the
 * field, so the next getThreadPoolInstance call builds a fresh pool.
 */
package com.letv.core.http.cache;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CacheThreadPool {
    private static final int SIZE = 3;
    private static final int MAX_SIZE = 5;
    /**
     * 保证所有的请求的缓存都使用同一个线程池
     */
    private static ThreadPoolExecutor mPool;

    public static ThreadPoolExecutor getThreadPoolInstance() {
        if (mPool == null) {
            synchronized (CacheThreadPool.class) {
                if (mPool == null) {
                    // With an unbounded queue the pool stays at three threads, because extra tasks
                    // wait in the queue instead of growing the pool toward five.
                    mPool = new ThreadPoolExecutor(SIZE, MAX_SIZE, 3, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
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
