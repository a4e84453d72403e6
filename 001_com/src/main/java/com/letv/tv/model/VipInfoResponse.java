/*
 * Holder for a user's VIP state: a VIP flag, two end times and a user id, with plain accessors.
 */
package com.letv.tv.model;

public class VipInfoResponse {

    public Long getEndtime() {
        return endtime;
    }

    public int getIsvip() {
        return isvip;
    }

    public void setEndtime(Long endtime) {
        this.endtime = endtime;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public void setSeniorendtime(Long seniorendtime) {
        this.seniorendtime = seniorendtime;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Long getSeniorendtime() {
        return seniorendtime;
    }

    public String getUserid() {
        return userid;
    }

    private Long   endtime;

    /**
     * A primitive int, so it reads 0 until set, while the Long end times read null.
     */
    private int    isvip;

    private Long   seniorendtime;

    private String userid;

    @Override
    public String toString() {
        // Prints only seniorendtime and leaves the other fields out.
        return "VipInfoResponse [seniorendtime = " + seniorendtime + "]";
    }
}
