/*
 * Hands out one lazily created executor shared by the whole process. It keeps three core threads
 * and an unbounded queue, so tasks beyond three busy threads wait in the queue. The synchronized
 * block re-checks for null so concurrent first callers build only one pool.
 */
package com.letv.pay.model.http.base.cache;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 缓存线程池
 */
public class CacheThreadPool {
    private static final int SIZE = 3; // 核心线程数量

    private static final int MAX_SIZE = 5; // 最大线程数量

    private static ThreadPoolExecutor mPool = null;

    public static ThreadPoolExecutor getThreadPoolInstance() {
        if (mPool == null) {
            synchronized (CacheThreadPool.class) {
                if (mPool == null) {
                    mPool = new ThreadPoolExecutor(SIZE, MAX_SIZE, 3L,
                            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
                }
            }
        }
        return mPool;
    }
}
