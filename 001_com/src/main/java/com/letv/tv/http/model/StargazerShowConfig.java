/*
 * Holds three display settings as a serializable bean: how long to show, the gap between showings,
 * and how many times to play. Values are plain ints with no range checks.
 */
package com.letv.tv.http.model;

import java.io.Serializable;

public class StargazerShowConfig implements Serializable {

    private static final long serialVersionUID = -8897938546068714313L;

    /**
     * Package-private, so code in this package can read or write these without the setters; each
     * is 0 until set.
     */
    int displayTime;//显示时间
    int intervalTime;//显示间隔
    int times;//播放次数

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
