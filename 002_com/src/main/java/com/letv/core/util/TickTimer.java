/*
 * Keeps a process-wide clock in currentTime, which a background "timer" HandlerThread advances.
 * The static initializer builds the single instance, and its constructor starts that thread and
 * its TimerHandler. setCurrentTime starts a self-repeating one-second tick. start2 registers a
 * TimerTickListener with TimeProvider and starts a sync that repeats every 30 minutes. The task
 * and listener tables are guarded by taskLock and timeLock, which TimerHandler holds while
 * iterating.
 */
package com.letv.core.util;

import android.os.HandlerThread;
import android.os.Message;

import com.letv.core.time.TimeProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TickTimer {
    /**
     * Epoch milliseconds, where 0 means not yet set.
     */
    static long currentTime;
    private static final TickTimer instance;
    private static HandlerThread timerThread;
    static TimerHandler handler;
    static final List<Object> timeListeners;
    static final Map<Object, ScheduledTask> scheduledTasks;
    static final List<Object> removedKeys;
    private static final Calendar calendar;
    static Object timeLock;
    static Object taskLock;

    static {
        currentTime = 0;
        // Building the instance here creates the handler during class initialization, so it exists
        // before any static method can reach handler.
        instance = new TickTimer();
        timeListeners = new ArrayList<>();
        scheduledTasks = new HashMap<>();
        removedKeys = new ArrayList<>();
        calendar = Calendar.getInstance();

        timeLock = new Object();
        taskLock = new Object();
    }

    private TickTimer() {
        if (handler == null) {
            synchronized (TickTimer.class) {
                if (handler == null) {
                    if (null == timerThread) {
                        timerThread = new HandlerThread("timer");
                        timerThread.start();
                    }
                    handler = new TimerHandler(this, timerThread.getLooper());
                }
            }
        }
    }

    public static TickTimer getInstance() {
        return instance;
    }

    public void start2() {
        TimeProvider.setListener(new TimerTickListener(this));
        scheduleRefresh();
    }

    public static long getCurrentTime() {
        // The first call seeds the clock from the system time and starts the tick chain through
        // setCurrentTime.
        if (currentTime == 0) {
            currentTime = new Date().getTime();
            setCurrentTime(currentTime);
        }
        return currentTime;
    }

    static void setCurrentTime(long time) {
        currentTime = time;
        // android.R.attr.action serves only as the message code, and obj carries the 1000 ms tick
        // interval. Pending ticks are removed first so that only one tick chain runs.
        Message msg = handler.obtainMessage(android.R.attr.action);
        msg.obj = 1000L;
        handler.removeMessages(android.R.attr.action);
        handler.sendMessage(msg);
    }

    static void scheduleRefresh() {
        TimeProvider.startSync();
        // 30 * 60 * 1000 is 1,800,000 ms. The data message calls scheduleRefresh again, which
        // syncs and schedules the next refresh, forming a loop.
        handler.sendEmptyMessageDelayed(android.R.attr.data, 30 * 60 * 1000L);
    }

}
