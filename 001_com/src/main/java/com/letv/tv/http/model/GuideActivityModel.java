/*
 * Carries the content of a guide or activity prompt: its text and images, a jump target, tracking
 * ids, a display position, timing values and an optional nested model of the same type. Values
 * pass through plain getters and setters, with no checks or defaults beyond Java's. Because it
 * implements Serializable, an instance can be written out whole, together with its report object
 * and nested topData.
 */
package com.letv.tv.http.model;

import java.io.Serializable;

/**
 * No field is transient, so serializing an instance writes every field, report and topData
 * included.
 */
public class GuideActivityModel implements Serializable {

    /**
     * A fixed value keeps serialized instances readable across builds while field changes stay
     * compatible. Changing it makes earlier serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 2849866487785210467L;

    /**
     * These are the three values meant for position. position itself is a free String, and nothing
     * in this class rejects other values.
     */
    public static final String POP_POSITION_BOTTOM = "bottom";
    public static final String POP_POSITION_POPUP = "popup";
    public static final String POP_POSITION_TOP = "top";

    private String title;
    private String id;
    private String pushId;
    private String contentImage;
    private String smallImage;
    private String jump;
    private String campaignId;// 百度统计活动从push下面的campaign_id获取
    private String touchMessageId;// touch_message_id
    private String touchSpotId;// touch_spot_id
    /**
     * Stored as a long with no unit stated in this class, and 0 when never set.
     */
    private long timeout;
    private String position;// popup, top, bottom。三种位置的弹层

    /* --------- 弹层内容 start --------- */

    private String backContent;// place描述

    private String buttonContent;// 按钮文案

    /**
     * The report, trailer and activity fields come in image and text pairs. Each half is a
     * separate nullable String, and nothing checks that both halves are set.
     */
    private String reportImage1;
    private String reportContent1;

    private String reportImage2;
    private String reportContent2;

    private String trailerImage;
    private String trailerContent;

    private String activityImage;
    private String activityContent;

    private String privilegeTips;

    /* --------- 弹层内容 end --------- */

    /* 倒计时内容 */
    private String expireTips;// 倒计时结束时文案。仅适用于日中
    /**
     * As an int it tops out at 2147483647, about 24.8 days when read as milliseconds. An unset
     * rate is 0.
     */
    private int rate; // 频次(毫秒)。仅适用于日中

    /* 可能的值为day、month等。超级影迷月中应用此字段 */
    private String userStatus;

    /**
     * When report is non-null, serializing this model serializes it too. That throws
     * NotSerializableException unless its class is Serializable.
     */
    private StargazerReportData report;

    /* 服务端时间戳 */
    private long nowtime;

    /**
     * A nested model of the same type. It is serialized with its parent and printed in full inside
     * the parent's toString, so each level of a topData chain appears within the text of the level
     * above.
     */
    private GuideActivityModel topData;

    public StargazerReportData getReport() {
        return report;
    }

    public void setReport(StargazerReportData report) {
        this.report = report;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getExpireTips() {
        return expireTips;
    }

    public void setExpireTips(String expireTips) {
        this.expireTips = expireTips;
    }

    public String getPrivilegeTips() {
        return privilegeTips;
    }

    public void setPrivilegeTips(String privilegeTips) {
        this.privilegeTips = privilegeTips;
    }

    public String getReportImage1() {
        return reportImage1;
    }

    public void setReportImage1(String reportImage1) {
        this.reportImage1 = reportImage1;
    }

    public String getReportContent1() {
        return reportContent1;
    }

    public void setReportContent1(String reportContent1) {
        this.reportContent1 = reportContent1;
    }

    public String getReportImage2() {
        return reportImage2;
    }

    public void setReportImage2(String reportImage2) {
        this.reportImage2 = reportImage2;
    }

    public String getReportContent2() {
        return reportContent2;
    }

    public void setReportContent2(String reportContent2) {
        this.reportContent2 = reportContent2;
    }

    public String getTrailerImage() {
        return trailerImage;
    }

    public void setTrailerImage(String trailerImage) {
        this.trailerImage = trailerImage;
    }

    public String getTrailerContent() {
        return trailerContent;
    }

    public void setTrailerContent(String trailerContent) {
        this.trailerContent = trailerContent;
    }

    public String getActivityImage() {
        return activityImage;
    }

    public void setActivityImage(String activityImage) {
        this.activityImage = activityImage;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public String getContentImage() {
        return contentImage;
    }

    public void setContentImage(String contentImage) {
        this.contentImage = contentImage;
    }

    public String getButtonContent() {
        return buttonContent;
    }

    public void setButtonContent(String buttonContent) {
        this.buttonContent = buttonContent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getBackContent() {
        return backContent;
    }

    public void setBackContent(String backContent) {
        this.backContent = backContent;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public GuideActivityModel getTopData() {
        return topData;
    }

    public void setTopData(GuideActivityModel topData) {
        this.topData = topData;
    }

    public String getPosition() {
        return position;
    }

    /**
     * Accepts any String. Compare it against the POP_POSITION constants with equals; a null
     * position matches none of them.
     */
    public void setPosition(String position) {
        this.position = position;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getTouchMessageId() {
        return touchMessageId;
    }

    public void setTouchMessageId(String touchMessageId) {
        this.touchMessageId = touchMessageId;
    }

    public String getTouchSpotId() {
        return touchSpotId;
    }

    public void setTouchSpotId(String touchSpotId) {
        this.touchSpotId = touchSpotId;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * The server timestamp as a long. It is 0 when never set, since no default is assigned.
     */
    public long getNowtime() {
        return nowtime;
    }

    public void setNowtime(long nowtime) {
        this.nowtime = nowtime;
    }

    @Override
    public String toString() {
        // String fields print inside quotes, so an unset one shows as 'null', while numbers,
        // report and topData print without quotes.
        return "GuideActivityModel{" +
                "userStatus='" + userStatus + '\'' +
                ", rate=" + rate +
                ", expireTips='" + expireTips + '\'' +
                ", reportImage1='" + reportImage1 + '\'' +
                ", reportContent1='" + reportContent1 + '\'' +
                ", reportImage2='" + reportImage2 + '\'' +
                ", reportContent2='" + reportContent2 + '\'' +
                ", trailerImage='" + trailerImage + '\'' +
                ", trailerContent='" + trailerContent + '\'' +
                ", activityImage='" + activityImage + '\'' +
                ", activityContent='" + activityContent + '\'' +
                ", smallImage='" + smallImage + '\'' +
                ", pushId='" + pushId + '\'' +
                ", backContent='" + backContent + '\'' +
                ", campaignId='" + campaignId + '\'' +
                ", touchMessageId='" + touchMessageId + '\'' +
                ", touchSpotId='" + touchSpotId + '\'' +
                ", jump='" + jump + '\'' +
                ", position='" + position + '\'' +
                ", id='" + id + '\'' +
                ", buttonContent='" + buttonContent + '\'' +
                ", title='" + title + '\'' +
                ", privilegeTips='" + privilegeTips + '\'' +
                ", contentImage='" + contentImage + '\'' +
                ", report=" + report +
                ", timeout=" + timeout +
                ", nowtime=" + nowtime +
                ", topData=" + topData +
                '}';
    }
}
