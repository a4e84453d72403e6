/*
 * Schedules TimeLineTasks on a Handler against a clock read from a TimeLineListener. A task is
 * posted with a delay equal to its trigger time minus the current time, and only if that delay
 * lies between 0 and the listener's max time; an overdue task that allows it runs at once. Tasks
 * stay in a map keyed by uuid until they run, are cancelled or are cleared. stop removes pending
 * posts but keeps the tasks, start reposts them from the current time, and restart does both.
 * postStart and postRestart defer these calls by one second and merge repeated calls.
 */
package com.letv.tv.activity.playactivity.timeline;

import android.os.Handler;

import com.letv.core.log.Logger;

import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Map;

public class TimeLineManager {
    private final String TAG = TimeLineManager.class.getSimpleName();

    private final int POST_EXECUTE_TIME = 1000;

    private final TimeLineListener listener;

    private final Map<String, TimeLineTask> tasksToExcute = new HashMap<String, TimeLineTask>();

    /**
     * new Handler() binds to the looper of the constructing thread, so the manager must be built
     * on a looper thread, and tasks run on that thread.
     */
    private final Handler handler = new Handler();

    /**
     * Starts true, so addTask schedules right away even before any start call.
     */
    private boolean isStarted = true;

    public TimeLineManager(TimeLineListener listener) {
        this.listener = listener;
        if (listener == null) {
            // A null listener is rejected here because every scheduling path reads times from it.
            throw new InvalidParameterException("listener cannot be null");
        }
    }

    public synchronized void stop() {
        Logger.d(TAG, "stop");
        isStarted = false;
        // Only the pending posts are removed; the map keeps the tasks so that start can post them
        // again.
        for (Map.Entry<String, TimeLineTask> entry : tasksToExcute.entrySet()) {
            handler.removeCallbacks(entry.getValue());
        }
    }

    private final Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            start();
        }
    };


    public void postStart() {
        // Removing first leaves at most one pending start, and each call pushes it back by another
        // 1000 ms.
        handler.removeCallbacks(startRunnable);
        handler.postDelayed(startRunnable, POST_EXECUTE_TIME);
    }

    public synchronized void start() {
        Logger.d(TAG, "start");
        isStarted = true;
        long currentTime = listener.getCurTime();
        long maxTime = listener.getMaxTime();
        for (Map.Entry<String, TimeLineTask> entry : tasksToExcute.entrySet()) {
            TimeLineTask task = entry.getValue();

            // Example: trigger 65000 and current 60000 give a delay of 5000. At current 70000 the
            // delay is -5000, which becomes 0 if the task allows overdue runs; otherwise the task
            // is skipped.
            long delay = task.getTriggerTime() - currentTime;
            if (delay < 0 && task.isCanExecuteWhenOverdue()) {
                delay = 0;
            }
            // A task whose delay exceeds maxTime, for example 5000 against a max of 3000, is not
            // posted now but stays registered for a later start.
            if (delay < 0 || delay > maxTime) {
                continue;
            }

            // Removing before posting keeps a task that is already queued from being posted twice.
            handler.removeCallbacks(task);
            handler.postDelayed(task, delay);
        }
    }

    private final Runnable restartRunnable = new Runnable() {
        @Override
        public void run() {
            restart();
        }
    };

    public void postRestart() {
        handler.removeCallbacks(restartRunnable);
        handler.postDelayed(restartRunnable, POST_EXECUTE_TIME);
    }

    public synchronized void restart() {
        Logger.d(TAG, "restart");
        // stop runs first so that tasks are not posted twice when start reposts them.
        stop();
        start();
    }

    public synchronized void addTask(TimeLineTask task) {
        Logger.d(TAG, "addTask");
        if (task != null) {
            // A task with the same uuid replaces the earlier entry and is then rescheduled.
            tasksToExcute.put(task.getUuid(), task);
            task.setTimeLineManager(this);
            if (isStarted) {
                long currentTime = listener.getCurTime();
                long maxTime = listener.getMaxTime();

                long delay = task.getTriggerTime() - currentTime;
                if (delay < 0 && task.isCanExecuteWhenOverdue()) {
                    delay = 0;
                }
                if (delay < 0 || delay > maxTime) {
                    // The task stays in the map even when it is not posted, so a later start can
                    // still post it.
                    return;
                }

                handler.removeCallbacks(task);
                handler.postDelayed(task, delay);
            }
        }
    }

    public long getCurrentTime() {
        return listener.getCurTime();
    }

    public synchronized void cancelAllTasks() {
        Logger.d(TAG, "cancelAllTasks");
        for (Map.Entry<String, TimeLineTask> entry : tasksToExcute.entrySet()) {
            handler.removeCallbacks(entry.getValue());
        }
        // Unlike cancelTask, this clears the map without resetting each task's manager reference.
        tasksToExcute.clear();
    }

    public synchronized TimeLineTask cancelTask(String uuid) {
        Logger.d(TAG, "cancelTask");
        if (uuid != null) {
            // Returns the removed task with its manager reference cleared and its pending post
            // removed, or null for a null or unknown uuid.
            TimeLineTask task = tasksToExcute.remove(uuid);
            if (task != null) {
                task.setTimeLineManager(null);
            } else {
                return null;
            }
            if (task != null) {
                handler.removeCallbacks(task);
            }
            return task;
        }
        return null;
    }

    public synchronized TimeLineTask cancelTask(TimeLineTask task) {
        if (task != null) {
            return cancelTask(task.getUuid());
        } else {
            return null;
        }
    }

    /**
     * 只能被注册的task调用此方法
     */
    synchronized void removeExecutedTask(TimeLineTask task) {
        Logger.d(TAG, "removeExcutedTask");
        if (task != null) {
            // Only tasks whose run has finished may leave the map this way; pending tasks must go
            // through cancelTask.
            if (!task.isExcuted()) {
                throw new RuntimeException("cannot remove a unexcuted task, please cancle it");
            }
            tasksToExcute.remove(task.getUuid());
        }
    }
}
