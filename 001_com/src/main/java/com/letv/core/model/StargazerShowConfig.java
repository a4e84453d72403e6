/*
 * Serializable set of three display timing values with plain getters and setters. The fields have
 * package access, so other classes in com.letv.core.model can also write them directly without the
 * setters, which check no ranges either.
 */
package com.letv.core.model;

import java.io.Serializable;

public class StargazerShowConfig implements Serializable {

    /**
     * Fixed serialization id; changing it breaks reading of previously serialized configs.
     */
    private static final long serialVersionUID = -8897938546068714313L;

    int displayTime; // 持续展示时间，单位s>=0
    int intervalTime; // 每次展示的时间间隔，单位s>=0
    int times; // 展示次数，默认f发放次数>=0

    public StargazerShowConfig() {
    }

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
