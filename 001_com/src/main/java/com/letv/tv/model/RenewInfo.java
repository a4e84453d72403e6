/*
 * Holds one renewal lottery entry as id, name, status and a start and end time, all set and read
 * without checks. The class is Serializable with a fixed serialVersionUID.
 */
package com.letv.tv.model;

import java.io.Serializable;

public class RenewInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private Integer id;
    private String lotteryName;
    private String status;
    /**
     * startTime and endTime are boxed Long values, so they are null when unset; they are stored as
     * given, with no unit conversion and no check that start comes before end.
     */
    private Long startTime;
    private Long endTime;

    public Long getEndTime() {
        return endTime;
    }

    public Integer getId() {
        return id;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
