/*
 * Serializable schedule for one channel on one date: channel identity and category fields, the
 * programDate string, a timestamp and the list of TVChannelProgram entries. TVChannelProgram's
 * list-taking time getters prepend programDate to each program's playTime or endTime, so
 * programDate must be in the form TimeUtils.parseDateTime expects once a space and a time are
 * appended.
 */
package com.letv.tv.model;

import java.io.Serializable;
import java.util.List;

public class TVChannelProgramList implements Serializable {

    private static final long serialVersionUID = 1L;
    private String channelCategoryName;
    private String channelEnName;
    private String channelId;
    private String channelLiveUrl;
    private String channelName;
    private String programDate;
    /**
     * Boxed, so it reads null until set.
     */
    private Long timestamp;
    /**
     * iteams holds the programs themselves. The getter returns this same list, so changes made
     * through it show up here, and serializing requires the List implementation to be
     * Serializable.
     */
    private List<TVChannelProgram> iteams;
    private Integer channelCategory;

    public Integer getChannelCategory() {
        return channelCategory;
    }

    public String getChannelCategoryName() {
        return channelCategoryName;
    }

    public String getChannelEnName() {
        return channelEnName;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelLiveUrl() {
        return channelLiveUrl;
    }

    public String getChannelName() {

        return channelName;
    }

    public List<TVChannelProgram> getIteams() {
        return iteams;
    }

    public String getProgramDate() {
        return programDate;
    }

    public Long getTimestamp() {

        return timestamp;
    }

    public void setChannelCategory(Integer channelCategory) {
        this.channelCategory = channelCategory;
    }

    public void setChannelCategoryName(String channelCategoryName) {
        this.channelCategoryName = channelCategoryName;
    }

    public void setChannelEnName(String channelEnName) {
        this.channelEnName = channelEnName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelLiveUrl(String channelLiveUrl) {
        this.channelLiveUrl = channelLiveUrl;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setIteams(List<TVChannelProgram> iteams) {
        this.iteams = iteams;
    }

    public void setProgramDate(String programDate) {
        this.programDate = programDate;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "TVChannelProgramList [channelId=" + channelId + ", channelName=" + channelName + ", channelEnName=" + channelEnName + ", channelCategory=" + channelCategory
                + ", channelCategoryName=" + channelCategoryName + ", channelLiveUrl=" + channelLiveUrl + ", programDate=" + programDate + ", timestamp=" + timestamp + ", iteams="
                + iteams + "]";
    }
}
