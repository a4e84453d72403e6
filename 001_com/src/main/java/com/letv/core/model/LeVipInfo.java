package com.letv.core.model;

import java.io.Serializable;

/**
 * One membership of the user. vipId 3 is the member, 4 the super family member; status 1 means
 * in use; endTime is in milliseconds.
 */
public class LeVipInfo implements Serializable {
    /**
     * Serialized copies only read back while this stays 1. Changing it makes them fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private int vipId;
    private int status;
    /**
     * Milliseconds since the epoch, so compare it with System.currentTimeMillis(), not with
     * seconds.
     */
    private long endTime;
    private String name;

    public int getVipId() {
        return vipId;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // name is left out of this text.
        return "LeVipInfo{vipId=" + vipId + ", status=" + status + ", endTime=" + endTime + "}";
    }
}
