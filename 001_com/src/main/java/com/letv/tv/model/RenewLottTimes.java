/*
 * Holds the left and total counts of lottery turns as boxed Integer values that are null when
 * unset; nothing keeps left at or below total.
 */
package com.letv.tv.model;

import java.io.Serializable;

public class RenewLottTimes implements Serializable {

    private static final long serialVersionUID = -3391203276443860179L;
    private Integer leftTimes;
    private Integer totalTimes;

    public Integer getLeftTimes() {
        return leftTimes;
    }

    public Integer getTotalTimes() {
        return totalTimes;
    }

    public void setLeftTimes(Integer leftTimes) {
        this.leftTimes = leftTimes;
    }

    public void setTotalTimes(Integer totalTimes) {
        this.totalTimes = totalTimes;
    }

}
