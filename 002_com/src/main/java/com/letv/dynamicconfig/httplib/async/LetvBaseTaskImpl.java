/*
 * Gives every task one static pool, built at class load with three workers at slightly above
 * normal priority, plus a per-task cancel flag.
 */
package com.letv.dynamicconfig.httplib.async;

public abstract class LetvBaseTaskImpl implements LetvBaseTask {
    protected static final LetvBaseThreadPool mThreadPool;
    protected boolean isCancel = false;

    static {
        final ThreadPoolOptions options = new ThreadPoolOptions();
        options.priority = Thread.NORM_PRIORITY + 1;
        options.size = 3;
        options.waitPeriod = 1000;
        options.isReplayFailTask = false;
        mThreadPool = LetvThreadPoolFactory.create(options);
    }

    public void cancel() {
        // The flag is set before removal, so a task already running still sees it and skips
        // delivery.
        isCancel = true;
        if (mThreadPool != null) {
            mThreadPool.removeTask(this);
        }
    }

    public boolean isCancelled() {
        return isCancel;
    }
}
