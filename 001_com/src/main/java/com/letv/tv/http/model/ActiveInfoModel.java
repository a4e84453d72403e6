/*
 * Holds the settings of one promotional activity as plain fields with getters and setters. These
 * cover its id and type, a month length, allowed pay types and a pay-type group, login and quota
 * flags, display texts, priority, begin and end values, discount and extension days. No method
 * computes or checks anything. Each getter returns exactly what its setter last stored, and fields
 * never set keep Java defaults: 0, false or null.
 */
package com.letv.tv.http.model;

import java.util.List;

public class ActiveInfoModel {

    private int activityId;// 活动iD

    private int type;

    private int monthType;// 6或者12，单位是月
    /**
     * The elements are boxed Integers, so the list may hold null entries. The list is stored and
     * returned by reference, so edits made through the getter, or by the setter's caller, change
     * this model's list.
     */
    private List<Integer> payTypeList;

    private boolean allowPayLepoint;// 是否允许乐点支付

    private boolean hasUserQuota;// 是否有用户配额

    private boolean needLogin;
    // 是否是登录了才能参与活动

    private int payTypeGroupId;// 套餐组ID

    private String iconText;// 小图标提示信息

    private String lableText;// 主副标题

    private int priority;

    /**
     * endTime and beginTime are longs, while intervalBegin and intervalEnd are strings. Nothing
     * here relates or converts them, so a caller working with the activity window must pick one
     * form.
     */
    private long endTime;// 活动结束时间

    /**
     * quota, userQuota and leftQuota are separate fields with no arithmetic linking them.
     * leftQuota is not recomputed when quota or userQuota change.
     */
    private int quota;// 用户可操作的配额数

    private int discount;// 折扣

    private int prolongDays;// 延长时间

    private long beginTime;// 活动开始时间

    private int userQuota;// 用户配额

    private String intervalBegin;// 活动开始时间间隔

    private String intervalEnd;// 活动结束时间间隔

    private String bodyText;// 到期描述

    private int leftQuota;// 剩余配额数

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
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

    /**
     * Stores any int; the 6-or-12 range noted on the field is not enforced here.
     */
    public void setMonthType(int monthType) {
        this.monthType = monthType;
    }

    /**
     * Returns the stored reference, which is null until setPayTypeList is called.
     */
    public List<Integer> getPayTypeList() {
        return payTypeList;
    }

    public void setPayTypeList(List<Integer> payTypeList) {
        this.payTypeList = payTypeList;
    }

    public boolean isAllowPayLepoint() {
        return allowPayLepoint;
    }

    public void setAllowPayLepoint(boolean allowPayLepoint) {
        this.allowPayLepoint = allowPayLepoint;
    }

    /**
     * Reads false until set, the primitive default, as do isAllowPayLepoint and isNeedLogin.
     */
    public boolean isHasUserQuota() {
        return hasUserQuota;
    }

    public void setHasUserQuota(boolean hasUserQuota) {
        this.hasUserQuota = hasUserQuota;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public int getPayTypeGroupId() {
        return payTypeGroupId;
    }

    public void setPayTypeGroupId(int payTypeGroupId) {
        this.payTypeGroupId = payTypeGroupId;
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

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public int getQuota() {
        return quota;
    }

    public void setQuota(int quota) {
        this.quota = quota;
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

    public int getUserQuota() {
        return userQuota;
    }

    public void setUserQuota(int userQuota) {
        this.userQuota = userQuota;
    }

    public String getIntervalBegin() {
        return intervalBegin;
    }

    public void setIntervalBegin(String intervalBegin) {
        this.intervalBegin = intervalBegin;
    }

    public String getIntervalEnd() {
        return intervalEnd;
    }

    public void setIntervalEnd(String intervalEnd) {
        this.intervalEnd = intervalEnd;
    }

    public String getBodyText() {
        return bodyText;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }

    public int getLeftQuota() {
        return leftQuota;
    }

    public void setLeftQuota(int leftQuota) {
        this.leftQuota = leftQuota;
    }

}
