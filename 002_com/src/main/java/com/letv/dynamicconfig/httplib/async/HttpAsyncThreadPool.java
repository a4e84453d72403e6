/*
 * Lazily creates one executor for HTTP work and shares it, using double-checked locking on the
 * class.
 */
package com.letv.dynamicconfig.httplib.async;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpAsyncThreadPool {

    private static ThreadPoolExecutor mPool = null;
    private static final int SIZE = 5;
    private static final int MAX_SIZE = 10;
    private static final int KEEP_ALIVE_STEP = 3;

    public static ThreadPoolExecutor getThreadPoolInstance() {
        if (mPool == null) {
            synchronized (HttpAsyncThreadPool.class) {
                if (mPool == null) {
                    // The queue is unbounded, so the pool never grows past five threads; MAX_SIZE
                    // and the three-second keep-alive would only affect extra threads, which are
                    // never created.
                    mPool = new ThreadPoolExecutor(SIZE, MAX_SIZE, KEEP_ALIVE_STEP, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>());
                }
            }
        }
        return mPool;
    }

    /**
     * Clearing the field lets the next getThreadPoolInstance call build a fresh pool; tasks
     * already queued on the old pool still run.
     */
    public static void shutdownPool() {
        if (mPool != null) {
            mPool.shutdown();
            mPool = null;
        }
    }

}
