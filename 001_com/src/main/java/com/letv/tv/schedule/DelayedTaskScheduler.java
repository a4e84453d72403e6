package com.letv.tv.schedule;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs a task again and again at a fixed interval, under a tag, on the main thread until the tag
 * is cancelled (the oldest player's speed query and play-time reports). Scheduling a tag again
 * replaces its task.
 */
public final class DelayedTaskScheduler {
    private static final DelayedTaskScheduler INSTANCE = new DelayedTaskScheduler();

    /**
     * The main looper runs every task on the main thread, whichever thread scheduled it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> tasks = new HashMap<String, Runnable>();

    private DelayedTaskScheduler() {
    }

    public static DelayedTaskScheduler getInstance() {
        return INSTANCE;
    }

    public synchronized void schedule(final Runnable task, final long intervalMs, final String tag) {
        // Cancelling first drops any pending run of the tag's old task, so one tag never runs two
        // loops.
        cancel(tag);
        Runnable repeating = new Runnable() {
            @Override
            public void run() {
                task.run();
                synchronized (DelayedTaskScheduler.this) {
                    // Re-post only while this runnable is still the tag's task. After a cancel or
                    // a reschedule, the old loop ends once its current run finishes.
                    if (tasks.get(tag) == this) {
                        handler.postDelayed(this, intervalMs);
                    }
                }
            }
        };
        tasks.put(tag, repeating);
        // The first run comes one interval after scheduling, not at once.
        handler.postDelayed(repeating, intervalMs);
    }

    public synchronized void cancel(String tag) {
        Runnable old = tasks.remove(tag);
        if (old != null) {
            handler.removeCallbacks(old);
        }
    }
}
