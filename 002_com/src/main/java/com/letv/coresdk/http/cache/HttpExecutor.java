/*
 * Lazily creates one shared thread pool for HTTP work, using double-checked locking on the class.
 * shutdown drops the pool, so the next getExecutor call builds a new one.
 */
package com.letv.coresdk.http.cache;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Provides the threadpool executor to execute all request
 */
public class HttpExecutor {

    private static ThreadPoolExecutor executor = null;

    /**
     * Get default thread pool executor.
     */
    public static ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            synchronized (HttpExecutor.class) {
                if (executor == null) {
                    // The queue is unbounded, so the pool does not grow past its 3 core threads;
                    // the maximum of 5 and the 3-second keep-alive only apply to threads beyond
                    // core.
                    executor = new ThreadPoolExecutor(3, 5, 3, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>());
                }
            }
        }
        return executor;
    }

    public static void shutdown() {
        if (executor != null) {
            // shutdown lets queued tasks finish but accepts no new ones.
            executor.shutdown();
            executor = null;
        }
    }

}
