/*
 * Lazily builds one thread pool that BaseHttpRequest uses to run RequestTask instances;
 * shutdownExecutor stops that pool and clears the field, so the next getExecutor call builds a new
 * one.
 */
package com.letv.coresdk.request;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorHolder {

    private static ThreadPoolExecutor executor;

    public static ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            synchronized (ExecutorHolder.class) {
                if (executor == null) {
                    // The queue is unbounded, so the pool stays at three core threads and extra
                    // tasks wait in the queue instead of starting threads four and five.
                    executor = new ThreadPoolExecutor(3, 5, 3, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
                }
            }
        }
        return executor;
    }

    public static void shutdownExecutor() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
