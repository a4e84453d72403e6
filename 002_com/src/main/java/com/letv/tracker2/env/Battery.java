/*
 * Holds battery state: whether it is charging, a status code and a temperature as text. The fields
 * are volatile, so a value set on one thread is seen by reads on other threads.
 */
package com.letv.tracker2.env;

public class Battery {
    private volatile boolean mIsharging;
    /**
     * Stays -1 until setStatus is called, so readers can tell that no status has been recorded.
     */
    private volatile int mStatus = -1;
    private volatile String mTemperature;

    public int getStatus() {
        return this.mStatus;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public String getTemperature() {
        return this.mTemperature;
    }

    public void setTemperature(String temperature) {
        this.mTemperature = temperature;
    }

    public boolean isIsharging() {
        return this.mIsharging;
    }

    public void setIsharging(boolean isharging) {
        this.mIsharging = isharging;
    }
}
