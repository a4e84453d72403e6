package com.letv.dynamicconfig.httplib.async;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LetvThreadPoolFactory {

    private LetvThreadPoolFactory() {
    }

    public static LetvBaseThreadPool create(ThreadPoolOptions options) {
        return new ExecutorPool(options);
    }

    private static final class ExecutorPool implements LetvBaseThreadPool {
        private final ThreadPoolOptions options;
        private final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
        private final ThreadPoolExecutor executor;

        ExecutorPool(final ThreadPoolOptions options) {
            this.options = options;
            // Size and waitPeriod are floored at 1. Core equals max, so the unbounded queue holds
            // extra tasks instead of adding threads.
            int size = Math.max(1, options.size);
            executor = new ThreadPoolExecutor(size, size, Math.max(1, options.waitPeriod), TimeUnit.MILLISECONDS, queue,
                    new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread thread = new Thread(r, "LetvBaseThreadPool");
                            thread.setPriority(options.priority);
                            // Daemon workers do not keep the process alive.
                            thread.setDaemon(true);
                            return thread;
                        }
                    });
            // Lets even core threads exit after waitPeriod ms of idleness, so an unused pool holds
            // no threads.
            executor.allowCoreThreadTimeOut(true);
        }

        @Override
        public void addNewTask(LetvBaseTask task) {
            if (task != null) {
                executor.execute(new TaskRunner(task));
            }
        }

        @Override
        public void removeTask(LetvBaseTask task) {
            // Scans a snapshot of the queue; a TaskRunner already taken by a worker is not found
            // and keeps running.
            for (Runnable r : queue.toArray(new Runnable[0])) {
                if (r instanceof TaskRunner && ((TaskRunner) r).task == task) {
                    executor.remove(r);
                }
            }
        }

        private final class TaskRunner implements Runnable {
            final LetvBaseTask task;

            TaskRunner(LetvBaseTask task) {
                this.task = task;
            }

            @Override
            public void run() {
                // Cancellation is checked again after run, so a task cancelled meanwhile is not
                // queued again; otherwise a failing task is requeued each time it fails.
                if (!task.isCancelled() && !task.run() && options.isReplayFailTask && !task.isCancelled()) {
                    addNewTask(task);
                }
            }
        }
    }
}
