/*
 * Holds one operation message and implements Serializable. ORMLite stores the annotated fields in
 * the pushMsg table, keyed by id. The unannotated fields (campaign and touch ids, small image,
 * origin, timeout, nowtime and report) are not columns, so they exist only in memory or through
 * Java serialization. compareTo sorts newer dates first, so sorting a list of these puts the
 * latest message at the front.
 */
package com.letv.tv.push.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.letv.tv.http.model.StargazerReportData;

import java.io.Serializable;
import java.util.Date;

/**
 * 消息运营model的基类
 */
@DatabaseTable(tableName = "pushMsg")
public class BasicOperationModel implements Serializable, Comparable<BasicOperationModel> {

    /**
     * 推送消息
     */
    public final static int TYPE_MSG_PUSH = 0;
    /**
     * 用户激励消息
     */
    public final static int TYPE_MSG_USER_EMCONRAGE = 1;

    /**
     * Primary key of pushMsg; two messages with the same id map to the same row.
     */
    @DatabaseField(id = true, unique = true)
    private String id;
    @DatabaseField
    private String logo;
    @DatabaseField
    private String title;
    @DatabaseField
    private String brief;
    @DatabaseField
    private String clickContent;
    @DatabaseField
    private Date date;
    /**
     * Boxed Integer, so it can be null; the expected values are TYPE_MSG_PUSH and
     * TYPE_MSG_USER_EMCONRAGE.
     */
    @DatabaseField
    private Integer msgType;
    /**
     * Stored as a primitive; setIsRead unboxes its Boolean argument, so passing null throws
     * NullPointerException.
     */
    @DatabaseField
    private boolean isRead;
    @DatabaseField
    private String jump;
    private String campaignId;
    private String touchMessageId;// 用户激励 的消息Id
    private String touchSpotId;// 用户激励 的SpotId

    private String smallImage;

    private int msgOrigin;
    private long timeout;
    private long nowtime;

    private StargazerReportData report;

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public long getNowtime() {
        return nowtime;
    }

    public void setNowtime(long nowtime) {
        this.nowtime = nowtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getClickContent() {
        return clickContent;
    }

    public void setClickContent(String clickContent) {
        this.clickContent = clickContent;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Callers that unbox the result into an int get a NullPointerException when msgType was never
     * set.
     */
    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public StargazerReportData getReport() {
        return report;
    }

    public void setReport(StargazerReportData report) {
        this.report = report;
    }

    @Override
    public int compareTo(BasicOperationModel f) {
        int result = 0;
        // A null argument, or a null date on either side, compares as equal (0), so such messages
        // keep no defined order by date.
        if (f == null) {
            return result;
        }
        if (getDate() != null && f.getDate() != null) {
            if (getDate().before(f.getDate())) {
                result = 1;
            } else if (getDate().after(f.getDate())) {
                result = -1;
            }
        }
        return result;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public int getMsgOrigin() {
        return msgOrigin;
    }

    public void setMsgOrigin(int msgOrigin) {
        this.msgOrigin = msgOrigin;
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

    @Override
    public String toString() {
        // Lists the unpersisted fields as well, so the output can show more than the database row
        // holds.
        return "BasicOperationModel{"
                + "id='" + id + '\''
                + ", logo='" + logo + '\''
                + ", title='" + title + '\''
                + ", brief='" + brief + '\''
                + ", clickContent='" + clickContent + '\''
                + ", date=" + date
                + ", msgType=" + msgType
                + ", isRead=" + isRead
                + ", jump='" + jump + '\''
                + ", campaignId='" + campaignId + '\''
                + ", touchMessageId='" + touchMessageId + '\''
                + ", touchSpotId='" + touchSpotId + '\''
                + ", smallImage='" + smallImage + '\''
                + ", msgOrigin=" + msgOrigin
                + ", timeout=" + timeout
                + ", nowtime=" + nowtime
                + ", report=" + report
                + '}';
    }
}
