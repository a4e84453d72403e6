/*
 * Holds battery state in volatile fields, so a value written by one thread is visible to later
 * reads on other threads.
 */
package com.letv.tracker2.env;

public class Battery {

    private volatile boolean mIsharging;
    /**
     * Reads -1 until setStatus is called.
     */
    private volatile int mStatus = -1;
    private volatile String mTemperature;

    public boolean isIsharging() {
        return mIsharging;
    }

    public void setIsharging(final boolean isharging) {
        mIsharging = isharging;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(final int status) {
        mStatus = status;
    }

    public String getTemperature() {
        return mTemperature;
    }
    public void setTemperature(final String temperature) {
        mTemperature = temperature;
    }
}
