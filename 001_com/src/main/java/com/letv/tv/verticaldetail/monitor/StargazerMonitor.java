/*
 * Poll gate that triggers only after startMonitor and while the counter is at most 3; after four
 * updateTimes calls currentTimes is 4 and isTrigger returns false.
 */
package com.letv.tv.verticaldetail.monitor;

/**
 * Stargazer 数据的轮询机制
 */
public class StargazerMonitor implements Monitor {

    public static final int INTERVAL = 3000;
    private int currentTimes = 0;
    private volatile boolean started = false;

    @Override
    public boolean isTrigger() {
        return started && currentTimes <= 3;
    }

    @Override
    public void updateTimes() {
        currentTimes++;
    }

    @Override
    public void startMonitor() {
        started = true;
    }

    @Override
    public void stopMonitor() {
        started = false;
    }

    @Override
    public int pollInterval() {
        return INTERVAL;
    }
}
