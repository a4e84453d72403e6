/*
 * Serializable holder of three ints: a display time, an interval time and a times count. Each has
 * a getter and setter, and all are 0 until set.
 */
package com.letv.tv.detail.model;

import java.io.Serializable;

public class StargazerShowConfig implements Serializable {

    /**
     * The three fields are package-private, so other classes in this package can read or write
     * them directly.
     */
    int displayTime;

    int intervalTime;

    int times;

    public int getDisplayTime() {
        return displayTime;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public int getTimes() {
        return times;
    }

    public void setDisplayTime(int displayTime) {
        this.displayTime = displayTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    @Override
    public String toString() {
        return "StargazerShowConfig{" +
                "displayTime=" + displayTime +
                ", intervalTime=" + intervalTime +
                ", times=" + times +
                '}';
    }
}
