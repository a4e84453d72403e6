/*
 * Runs monitor checks on its own HandlerThread. addJob wraps a Monitor in a runnable, and
 * scheduleRunnable posts it with a 3000 ms delay. Each run calls the trigger listener while the
 * monitor reports a trigger. Once stop is called, or a run finds the monitor no longer triggers,
 * the shared stop flag ends every later run for good.
 */
package com.letv.tv.verticaldetail.monitor;

import android.os.Handler;
import android.os.HandlerThread;

public class MonitorThread {
    private static final String TAG = "MonitorThread";
    private final HandlerThread thread;
    private final Handler handler;
    /**
     * Written by callers and by runs on the handler thread, so it is volatile to make each side
     * see the other's write.
     */
    private volatile boolean stop = false;

    private MonitorTriggerListener monitorTriggerListener;

    public MonitorThread() {
        thread = new HandlerThread("MonitorThread");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void setMonitorTriggerListener(MonitorTriggerListener listener) {
        this.monitorTriggerListener = listener;
    }

    public void scheduleRunnable() {
        handler.postDelayed(monitorRunnable, 3000);
    }

    MonitorRunnable monitorRunnable;

    public void addJob(Monitor monitor) {
        this.monitorRunnable = new MonitorRunnable(monitor);
    }

    public void stop() {
        stop = true;
    }

    class MonitorRunnable implements Runnable {

        private final Monitor monitor;

        public MonitorRunnable(Monitor monitor) {
            this.monitor = monitor;
        }

        @Override
        public void run() {
            if (!stop) {
                if (monitor.isTrigger()) {
                    monitorTriggerListener.onTrigger();
                } else {
                    stop = true;
                }

            }
        }
    }

}
