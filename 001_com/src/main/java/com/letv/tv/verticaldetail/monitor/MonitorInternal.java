/*
 * Wires one polling monitor to a background MonitorThread. start builds the thread and gives it a
 * listener that asks the global stargazer observable to reload home promotions from the server. It
 * then attaches a StargazerMonitor, which both registers the job and marks the monitor started.
 * Each scheduleAsMonitor call counts one poll and queues one delayed check.
 */
package com.letv.tv.verticaldetail.monitor;

import com.letv.core.log.Logger;
import com.letv.tv.constants.StargazerPromotionConstants;
import com.letv.tv.utils.StargazerGlobalObservable;

public class MonitorInternal {
    private MonitorThread mMonitorThread;
    private Monitor mMonitor;

    public void start() {
        mMonitorThread = new MonitorThread();
        mMonitorThread.setMonitorTriggerListener(new MonitorTriggerListener() {
            @Override
            public boolean onTrigger() {
                Logger.i("MonitorInternal", "monitorInternal   load stargazer from server");
                StargazerGlobalObservable.getInstance().loadDataFromServer(StargazerPromotionConstants.HOME_PROMOTIONS_POSIDS.toString(), null);
                return true;
            }
        });

        attachMonitor(new StargazerMonitor());
    }

    protected void attachMonitor(Monitor monitor) {
        mMonitor = monitor;
        mMonitorThread.addJob(monitor);

        monitor.startMonitor();
    }

    public void stop() {
        mMonitor.stopMonitor();
        mMonitorThread.stop();
    }

    /**
     * start must have run first; before it mMonitor is null and this throws NullPointerException.
     */
    public void scheduleAsMonitor() {
        mMonitor.updateTimes();
        mMonitorThread.scheduleRunnable();
    }
}
