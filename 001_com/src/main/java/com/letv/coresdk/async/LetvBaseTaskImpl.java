/*
 * Base for tasks that share one static pool built from fixed options. cancel sets a flag and
 * removes the task from that pool, and LetvAsyncTask.run checks the flag before working and before
 * delivering its result.
 */
package com.letv.coresdk.async;

import com.letv.dynamicconfig.httplib.async.LetvBaseThreadPool;
import com.letv.dynamicconfig.httplib.async.LetvThreadPoolFactory;
import com.letv.dynamicconfig.httplib.async.ThreadPoolOptions;

public abstract class LetvBaseTaskImpl implements LetvBaseTask {

    /** 子任务的优先级 */
    protected static final int TASK_PRIORITY = 6;

    /** 子任务线程池的大小 */
    protected static final int TASK_SIZE = 3;

    /** 子任务失败之后的重试时间 */
    protected static final int TASK_WAIT_PERIOD = 1000;

    /** 子任务失败是否重试 */
    protected static final boolean IS_REBLAYE_FAIL_TASK = false;

    protected static final LetvBaseThreadPool taskPool;

    static {
        ThreadPoolOptions options = new ThreadPoolOptions();
        options.priority = TASK_PRIORITY;
        options.size = TASK_SIZE;
        options.waitPeriod = TASK_WAIT_PERIOD;
        options.isReplayFailTask = IS_REBLAYE_FAIL_TASK;
        // Created when the class loads, so every subclass instance shares this single pool and its
        // settings.
        taskPool = LetvThreadPoolFactory.create(options);
    }

    protected boolean cancelled = false;

    @Override
    public void cancel() {
        cancelled = true;

        if (taskPool != null) {
            // The flag is set before removal, so a task that has already started still sees it at
            // its next check.
            taskPool.removeTask(this);
        }
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

}
