/*
 * Holds a trigger time and repeat flag that TimerHandler checks on each tick.
 */
package com.letv.core.util;

final class ScheduledTask implements Runnable {
    private long triggerTime;
    private boolean repeating;

    public final long getTriggerTime() {
        return this.triggerTime;
    }

    public final boolean isRepeating() {
        return this.repeating;
    }

    @Override
    public final void run() {

    }
}
