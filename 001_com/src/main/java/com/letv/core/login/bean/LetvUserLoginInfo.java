/*
 * Pairs a VIP flag with a VIP end date held as an unparsed string; the constructor sets both, and
 * the setters can replace them.
 */
package com.letv.core.login.bean;

public class LetvUserLoginInfo {
    private boolean isVip;
    /**
     * Stored exactly as given; no date format is checked here.
     */
    private String vipEndDate;

    public LetvUserLoginInfo(boolean isVip, String vipEndDate) {
        this.isVip = isVip;
        this.vipEndDate = vipEndDate;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public String getVipEndDate() {
        return vipEndDate;
    }

    public void setVipEndDate(String vipEndDate) {
        this.vipEndDate = vipEndDate;
    }

    @Override
    public String toString() {
        return "LetvUserLoginInfo{" +
                "isVip=" + isVip +
                ", vipEndDate='" + vipEndDate + '\'' +
                '}';
    }
}
