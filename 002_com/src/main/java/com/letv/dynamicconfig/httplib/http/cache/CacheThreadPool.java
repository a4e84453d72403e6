/*
 * Lazily builds one shared executor for cache work under a class lock; shutting it down clears the
 * field, so the next request builds a fresh pool.
 */
package com.letv.dynamicconfig.httplib.http.cache;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CacheThreadPool {
    private static ThreadPoolExecutor mPool;
    private static final int SIZE = 3;
    private static final int MAX_SIZE = 5;

    public static ThreadPoolExecutor getThreadPoolInstance() {
        if (mPool == null) {
            synchronized (CacheThreadPool.class) {
                if (mPool == null) {
                    // The queue is unbounded, so tasks beyond the three core threads wait in it
                    // rather than growing the pool.
                    mPool = new ThreadPoolExecutor(SIZE, MAX_SIZE, 3, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
                }
            }
        }

        return mPool;
    }
    public static void shutdownPool(){
        if(mPool !=null){
            mPool.shutdown();
            mPool =null;
        }
    }
}
