/*
 * Base for one-shot work tied to a point on the timeline. Subclasses implement execute, and run
 * calls it, marks the task executed, then asks its manager to drop it. Each instance gets a random
 * UUID that serves as its key in TimeLineManager.
 */
package com.letv.tv.activity.playactivity.timeline;

import java.util.UUID;

public abstract class TimeLineTask implements Runnable {
    private final String uuid;

    /**
     * 时间：毫秒
     */
    private final long triggerTime;

    private boolean isExcuted = false;

    /**
     * When the trigger time has already passed at scheduling time, true makes the task run
     * immediately instead of being skipped.
     */
    private final boolean canExecuteWhenOverdue;

    private TimeLineManager timeLineManager;

    protected TimeLineTask(long triggerTime, boolean canExecuteWhenOverdue) {
        this.triggerTime = triggerTime;
        this.canExecuteWhenOverdue = canExecuteWhenOverdue;
        this.uuid = UUID.randomUUID().toString();
    }

    protected abstract void execute();

    @Override
    public final void run() {
        execute();
        // This flag must be set before removeExecutedTask, which throws for a task that has not
        // executed.
        isExcuted = true;
        // Relies on the manager that addTask assigned through setTimeLineManager.
        timeLineManager.removeExecutedTask(this);
    }

    public String getUuid() {
        return uuid;
    }

    public long getTriggerTime() {
        return triggerTime;
    }

    public void setTimeLineManager(TimeLineManager timeLineManager) {
        this.timeLineManager = timeLineManager;
    }

    public boolean isExcuted() {
        return isExcuted;
    }

    public boolean isCanExecuteWhenOverdue() {
        return canExecuteWhenOverdue;
    }
}
