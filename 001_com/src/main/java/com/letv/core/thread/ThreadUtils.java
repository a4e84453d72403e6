/*
 * Runs Runnables either on a new one-off Thread or on a lazily created shared cached pool;
 * shutDownPool stops that pool together with the AsyncThreadPool and DomainManagerController
 * pools.
 */
package com.letv.core.thread;

import com.letv.core.http.DomainManagerController;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程工具类
 */
public class ThreadUtils {

    /**
     * 线程池对象
     */
    private static ExecutorService mGlobalThreadPool;

    /**
     * 单独新建一个线程执行任务r，任务r执行完一次性线程即已经销毁，不会一直存在
     *
     * @param r
     */
    public static void startRunInSingleThread(Runnable r) {
        Thread t = new Thread(r);
        t.start();

    }

    public static void startRunInSingleThread(Runnable r, int priority) {
        Thread t = new Thread(r);
        // setPriority throws IllegalArgumentException for values outside Thread.MIN_PRIORITY to
        // Thread.MAX_PRIORITY (1 to 10), before the thread starts.
        t.setPriority(priority);
        t.start();
    }

    /**
     * 有则直接返回，没有则创建，可扩容
     *
     * @return
     */
    public static ExecutorService getCachedThreadPool() {
        if (mGlobalThreadPool == null) {
            mGlobalThreadPool = Executors.newCachedThreadPool();
        }
        return mGlobalThreadPool;
    }

    /**
     * 可扩容的线程池中执行一个任务
     *
     * @param t
     */
    public static void executeRunnableInCachedThreadPool(Runnable t) {
        // Creates the pool on demand, as getCachedThreadPool does, so no prior call is needed; the
        // pool adds threads as needed and reuses idle ones.
        if (mGlobalThreadPool == null) {
            mGlobalThreadPool = Executors.newCachedThreadPool();
        }
        mGlobalThreadPool.execute(t);
    }

    /**
     * Nulling the field after shutdown means a later execute call builds a new cached pool instead
     * of reaching the stopped one.
     */
    public static void shutDownPool() {
        if (mGlobalThreadPool != null) {
            mGlobalThreadPool.shutdown();
            mGlobalThreadPool = null;
        }
        AsyncThreadPool.shutdownPool();
        // 关闭不可用主机处理的线程池
        DomainManagerController.getInstance().shutdownPool();
    }
}
