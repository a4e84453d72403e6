/*
 * Lazily creates a single MonitorManager and starts its MonitorInternal once. The inited flag
 * makes later init calls do nothing, and get returns null until init has run.
 */
package com.letv.tv.verticaldetail.monitor;

/**
 * 专用于消息通信的机制 - {@link Monitor}
 */
public class MonitorManager {
    private static MonitorManager sManager;
    private static boolean inited;

    private final MonitorInternal mMonitorInternal;

    private MonitorManager() {
        mMonitorInternal = new MonitorInternal();
    }

    public static void init() {
        if (!inited) {
            inited = true;
            if (sManager == null) {
                sManager = new MonitorManager();
            }
            sManager.start();
        }
    }

    public void start() {
        mMonitorInternal.start();
    }

    public MonitorInternal getMonitorInternal() {
        return mMonitorInternal;
    }

    public static MonitorManager get() {
        return sManager;
    }
}
