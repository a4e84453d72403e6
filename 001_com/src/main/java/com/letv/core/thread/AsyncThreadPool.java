/*
 * Lazily creates one shared ThreadPoolExecutor, and shuts it down and drops it on request.
 */
package com.letv.core.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 异步处理线程池类
 */
public class AsyncThreadPool {

    /**
     * 最大线程数
     */
    private static final int MAX_SIZE = 5;
    /**
     * 核心线程数
     */
    private static final int SIZE = 3;

    /**
     * 线程池对象
     */
    private static ThreadPoolExecutor mPool;

    /**
     * Three core threads; extra idle threads end after three seconds. The LinkedBlockingQueue has
     * no bound, so tasks beyond the busy core threads wait in the queue rather than start new
     * threads.
     */
    public static ThreadPoolExecutor getThreadPoolInstance() {
        if (mPool == null) {
            synchronized (AsyncThreadPool.class) {
                if (mPool == null) {
                    // 创建线程池
                    // 获取java中的任务调度/线程池对象
                    mPool = new ThreadPoolExecutor(SIZE, MAX_SIZE, 3,
                            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
                }
            }
        }
        return mPool;
    }

    /**
     * 关闭线程池
     */
    public static void shutdownPool() {
        // Queued tasks still run after shutdown; clearing the field lets the next
        // getThreadPoolInstance call build a new pool.
        if (mPool != null) {
            mPool.shutdown();
            mPool = null;
        }
    }

}
