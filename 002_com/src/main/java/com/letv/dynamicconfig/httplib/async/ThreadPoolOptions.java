package com.letv.dynamicconfig.httplib.async;

/**
 * Settings for LetvThreadPoolFactory.create.
 */
public class ThreadPoolOptions {
    /** Thread priority of the workers. */
    public int priority = Thread.NORM_PRIORITY;
    /** Number of worker threads. */
    public int size = 1;
    /** Milliseconds an idle worker waits for a task. */
    public long waitPeriod = 1000;
    /** Whether a task whose run() returns false is queued again. */
    public boolean isReplayFailTask = false;
}
