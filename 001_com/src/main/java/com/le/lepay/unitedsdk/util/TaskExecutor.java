/*
 * Runs background work on two bounded thread pools whose workers are named lepayunitedTask plus a
 * counter. execute() runs a task on a pool thread and logs, rather than propagates, anything it
 * throws. post() uses the second pool only to hand the task to mainHandler, so the task itself
 * runs on that handler's looper.
 */
package com.le.lepay.unitedsdk.util;

import android.os.Handler;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor {

    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class.
     */
    protected static Handler mainHandler = new Handler();

    private final static BlockingQueue<Runnable> executorQueue = new LinkedBlockingQueue<Runnable>(128);

    private final static BlockingQueue<Runnable> postQueue = new LinkedBlockingQueue<Runnable>(8);

    private final static ThreadFactory executorThreadFactory = new ThreadFactory() {

        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "lepayunitedTask" + counter.getAndIncrement());
        }
    };

    private final static ThreadFactory postThreadFactory = new ThreadFactory() {

        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "lepayunitedTask" + counter.getAndIncrement());
        }
    };

    /**
     * Three core threads. Extra threads, up to eight, start only once the 128-slot queue is full
     * and stop after one idle second. When all eight are busy and the queue is full, the oldest
     * waiting task is dropped without notice.
     */
    private final static ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 8, 1, TimeUnit.SECONDS, executorQueue, executorThreadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());

    /**
     * Same scheme with two core threads and an 8-slot queue, so dropping starts sooner.
     */
    private final static ThreadPoolExecutor postExecutor = new ThreadPoolExecutor(2, 8, 1, TimeUnit.SECONDS, postQueue, postThreadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());


    public static void execute(final Runnable command) {
        Runnable runner = new Runnable() {
            @Override
            public void run() {
                try {
                    command.run();
                } catch (Throwable t) {
                    Log.e("lepayunitedTask", "command", t);
                }
            }
        };

        executor.execute(runner);
    }

    public static void post(final Runnable command) {
        Runnable runner = new Runnable() {
            @Override
            public void run() {
                try {
                    mainHandler.post(command);
                } catch (Throwable t) {
                    Log.e("lepayunitedTask", "command", t);
                }
            }
        };

        postExecutor.execute(runner);
    }
}
