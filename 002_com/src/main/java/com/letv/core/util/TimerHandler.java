/*
 * Runs TickTimer's messages on the timer thread. Code 1 reloads the clock from TimeProvider every
 * minute. The action code adds the tick interval to the clock, reschedules itself and runs due
 * tasks. The data code repeats the refresh.
 */
package com.letv.core.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.letv.core.time.TimeProvider;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Map;

final class TimerHandler extends Handler {

    final TickTimer timer;

    public TimerHandler(TickTimer timer, Looper looper) {
        super(looper);
        this.timer = timer;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                TickTimer.currentTime = TimeProvider.getCurrentTime();
                // Removing before sending keeps one pending message 1, so the one-minute reload
                // never doubles up.
                TickTimer.handler.removeMessages(1);
                TickTimer.handler.sendEmptyMessageDelayed(1, 60 * 1000);
                break;
            case android.R.attr.action:
                long interval = (Long) msg.obj;

                // The clock advances by counting ticks rather than reading a clock. Only
                // setCurrentTime and message 1 correct it.
                TickTimer.currentTime = TickTimer.currentTime + interval;
                Message newMsg = obtainMessage(android.R.attr.action);
                newMsg.obj = new Long(interval);
                // The tick removes its own pending copy before rescheduling, so there is only ever
                // one.
                removeMessages(android.R.attr.action);
                sendMessageDelayed(newMsg, interval);

                synchronized (TickTimer.timeLock) {
                    for (Object listener : TickTimer.timeListeners) {
                        //TODO 处理每一秒回调通知接口
                        new SimpleDateFormat("HH:mm:ss").format(Long.valueOf(TickTimer.currentTime));
                    }
                }

                synchronized (TickTimer.taskLock) {
                    for (Iterator<?> it = TickTimer.scheduledTasks.entrySet().iterator(); it.hasNext(); ) {
                        Map.Entry pairs = (Map.Entry) it.next();
                        ScheduledTask task = ((ScheduledTask) pairs.getValue());

                        // Repeating tasks run on every tick. A one-shot task runs once currentTime
                        // reaches its trigger time, and its key is queued for removal.
                        if (task.isRepeating()) {
                            ((ScheduledTask) pairs.getValue()).run();
                        } else {
                            if (task.getTriggerTime() <= TickTimer.getCurrentTime()) {
                                ((ScheduledTask) pairs.getValue()).run();
                                TickTimer.removedKeys.add(pairs.getKey());
                            }
                        }
                    }

                    // Keys are removed after iteration, because removing through the map while its
                    // iterator is open would throw ConcurrentModificationException.
                    int i = 0;
                    while (i < TickTimer.removedKeys.size()) {
                        TickTimer.scheduledTasks.remove(TickTimer.removedKeys.get(i));
                        i++;
                    }
                    // Clearing the list keeps handled keys from being removed again on the next
                    // tick.
                    TickTimer.removedKeys.clear();
                }

                break;
            case android.R.attr.data:
                TickTimer.scheduleRefresh();
                break;
        }
    }
}
