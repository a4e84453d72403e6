/*
 * Holds one payment promotion as plain fields, set and read through accessors, with no logic or
 * validation of its own. Two int constants are declared next to the type field, but nothing here
 * ties them to it, and setType stores any int unchanged. Next to type sit the promotion's month
 * and pay type settings, discount and extension days, three display texts, login and point-payment
 * flags, and the quota counts.
 */
package com.letv.tv.payment.http.model;

public class PaymentActivityModel {

    //    通用包月，可以在购买页选择支付方式
    public static final int TYPE_MONTH = 1;
    //    仅位微信支付，且不可以在购买页选择支付方式
    public static final int TYPE_PAYMODE = 2;


    private String activityId;
    private int type;
    private int monthType;
    /**
     * Both accessors store and return the same array reference, so a caller that changes the
     * returned array changes this model's list. It stays null until set.
     */
    private int[] payTypeList;
    private int discount;
    private int prolongDays;

    private String iconText;
    private String lableText;
    private String bodyText;

    /**
     * The boolean flags default to false until their setters run.
     */
    private boolean needLogin;
    private boolean allowPayLepoint;
    private boolean hasUserQuota;
    /**
     * Neither leftQuota nor userQuota has a range check, so any int is kept, including a negative
     * one. Both default to 0 until set.
     */
    private int leftQuota;
    private int userQuota;

    private String letvPointPayText;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMonthType() {
        return monthType;
    }

    public void setMonthType(int monthType) {
        this.monthType = monthType;
    }

    public int[] getPayTypeList() {
        return payTypeList;
    }

    public void setPayTypeList(int[] payTypeList) {
        this.payTypeList = payTypeList;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getProlongDays() {
        return prolongDays;
    }

    public void setProlongDays(int prolongDays) {
        this.prolongDays = prolongDays;
    }

    public String getIconText() {
        return iconText;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public String getLableText() {
        return lableText;
    }

    public void setLableText(String lableText) {
        this.lableText = lableText;
    }

    public String getBodyText() {
        return bodyText;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public boolean isAllowPayLepoint() {
        return allowPayLepoint;
    }

    public void setAllowPayLepoint(boolean allowPayLepoint) {
        this.allowPayLepoint = allowPayLepoint;
    }

    public boolean isHasUserQuota() {
        return hasUserQuota;
    }

    public void setHasUserQuota(boolean hasUserQuota) {
        this.hasUserQuota = hasUserQuota;
    }

    public int getLeftQuota() {
        return leftQuota;
    }

    public void setLeftQuota(int leftQuota) {
        this.leftQuota = leftQuota;
    }

    public int getUserQuota() {
        return userQuota;
    }

    public void setUserQuota(int userQuota) {
        this.userQuota = userQuota;
    }

    public String getLetvPointPayText() {
        return letvPointPayText;
    }

    public void setLetvPointPayText(String letvPointPayText) {
        this.letvPointPayText = letvPointPayText;
    }
}
