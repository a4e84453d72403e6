package com.letv.core.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The oldest player's background runs: a shared pool, and two one-thread queues (media player
 * work, play requests) where a new task drops the ones still waiting, so only the latest runs
 * after the current one.
 */
public class ThreadUtils {

    private static final ThreadPoolExecutor CLEAR_QUEUE = oneThread();
    private static final ThreadPoolExecutor CLEAR_QUEUE_FOR_PLAY = oneThread();

    /**
     * One worker with an unbounded queue and no timeout. Once started, the thread stays, and tasks
     * run in the order given.
     */
    private static ThreadPoolExecutor oneThread() {
        return new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    public static void startRunInThread(Runnable r) {
        com.letv.core.thread.ThreadUtils.executeRunnableInCachedThreadPool(r);
    }

    public static void startRunInThreadForClearQueue(Runnable r) {
        // Waiting tasks are dropped without running. The task already running is not interrupted.
        CLEAR_QUEUE.getQueue().clear();
        CLEAR_QUEUE.execute(r);
    }

    public static void startRunInThreadForClearQueueForPlay(Runnable r) {
        // The play queue is separate from the media player queue, so neither clears the other.
        CLEAR_QUEUE_FOR_PLAY.getQueue().clear();
        CLEAR_QUEUE_FOR_PLAY.execute(r);
    }

    /** Runs r on the main thread (the older search board refreshes its result grid so). */
    public static void post(Runnable r) {
        // A new Handler on every call. r is posted to run later even when called from the main
        // thread.
        new Handler(Looper.getMainLooper()).post(r);
    }
}
