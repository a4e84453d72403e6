/*
 * Lazily builds one executor shared by every caller, using double-checked locking on the class so
 * that concurrent first calls create a single pool.
 */
package com.letv.pay.model.http.base.async;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpAsyncThreadPool {
    private static final int  SIZE = 3;
    private static final int  MAX_SIZE = 5;

    private static ThreadPoolExecutor mPool = null;

    public static ThreadPoolExecutor getThreadPoolInstance() {
        if (mPool == null) {
            synchronized (HttpAsyncThreadPool.class) {
                if (mPool == null) {
                    // The queue is unbounded, so extra tasks wait in it rather than starting
                    // threads beyond the three core ones.
                    mPool = new ThreadPoolExecutor(SIZE, MAX_SIZE, 3, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>());
                }
            }
        }
        return mPool;
    }
}
