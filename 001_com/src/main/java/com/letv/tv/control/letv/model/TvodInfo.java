/*
 * Holds the single-purchase pricing and purchase state of a video as plain fields with getters and
 * setters. Prices and tips are kept as strings exactly as set. Numeric flags are ints with no
 * validation or range check. VideoAuthInfo carries one of these in its tvodInfo field, so this
 * data reaches callers through that object.
 */
package com.letv.tv.control.letv.model;

public class TvodInfo {

    /**
     * 是否支持单点计费
     */
    private String ifCharge;
    /**
     * 单点原价
     */
    private String price;
    /**
     * 单点现价
     */
    private String curPrice;
    /**
     * 播放结束时间
     */
    private long playEndTime;
    /**
     * 过期时间
     */
    private int expiredTime;
    /**
     * 支付类型
     */
    private int payType;
    /**
     * 是否已购买
     */
    private int isBuy;

    /**
     * jump is stored and returned as given; nothing here reads or parses it.
     */
    private String jump;

    /**
     * vip and hasVipPrice are primitive ints, so they read 0 until their setters run.
     */
    private int vip;

    /**
     * Like price and curPrice, memberPrice is text and is not checked as a number, so callers must
     * parse it themselves.
     */
    private String memberPrice;

    private int hasVipPrice;

    /**
     * tvodTip and specialTvodTip here are separate from the same-named fields in VideoAuthInfo,
     * and nothing in either class copies one to the other.
     */
    private String tvodTip;

    private String specialTvodTip;

    public String getIfCharge() {
        return ifCharge;
    }

    public void setIfCharge(String ifCharge) {
        this.ifCharge = ifCharge;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurPrice() {
        return curPrice;
    }

    public void setCurPrice(String curPrice) {
        this.curPrice = curPrice;
    }

    /**
     * playEndTime is a long while expiredTime is an int. Neither is converted or compared with the
     * other here.
     */
    public long getPlayEndTime() {
        return playEndTime;
    }

    public void setPlayEndTime(long playEndTime) {
        this.playEndTime = playEndTime;
    }

    public int getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * isBuy is an int flag, 0 until set, and any value is stored as given.
     */
    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    /**
     * The debug string includes memberPrice and hasVipPrice but leaves out jump, vip, tvodTip and
     * specialTvodTip.
     */
    @Override
    public String toString() {
        return "TvodInfo{" +
                "ifCharge='" + ifCharge + '\'' +
                ", price='" + price + '\'' +
                ", curPrice='" + curPrice + '\'' +
                ", playEndTime=" + playEndTime +
                ", expiredTime=" + expiredTime +
                ", payType=" + payType +
                ", isBuy=" + isBuy +
                ", memberPrice=" + memberPrice +
                ", hasVipPrice=" + hasVipPrice +
                '}';
    }

    public String getTvodTip() {
        return tvodTip;
    }

    public void setTvodTip(String tvodTip) {
        this.tvodTip = tvodTip;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public int getHasVipPrice() {
        return hasVipPrice;
    }

    public void setHasVipPrice(int hasVipPrice) {
        this.hasVipPrice = hasVipPrice;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getSpecialTvodTip() {
        return specialTvodTip;
    }

    public void setSpecialTvodTip(String specialTvodTip) {
        this.specialTvodTip = specialTvodTip;
    }

}
