/*
 * Serializable, mutable holder of the values used to set up playback: video info id, stream code,
 * user name, login time, price package type, channel code, play type and two flags. Every String
 * field except categoryId starts as an empty string, so its getter returns "" rather than null
 * until it is set. categoryId and pricePackageType start as null.
 */
package com.letv.tv.model;

import java.io.Serializable;

public class BasePlayModel implements Serializable, Cloneable{

    /**
     * The fixed id keeps serialized copies readable after field changes, as long as those changes
     * are compatible under Java serialization.
     */
    private static final long serialVersionUID = 7884605027701253128L;

    private String categoryId; // 媒资类型

    /*  ================ 拼装播放器用  =================== */
    private String vrsVideoInfoId=""; // 点播id   String
    private String streamCode=""; // 码率 String
    private String userName=""; // 用户名 String
    /** 登录时间 **/
    private String loginTime="";
    /**
     * Boxed Integer, so null means no price package type was set. Unboxing it to int while it is
     * null throws a NullPointerException.
     */
    private Integer pricePackageType;
    private boolean expectDispatcherUrl;
    /**
     * The two flags default differently: expectTS starts true, while expectDispatcherUrl starts
     * false.
     */
    private boolean expectTS = true;
    private String channelCode="";//频道id
    private String playType="";//点播播放类型


    public String getCategoryId() {
        return categoryId;
    }
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
    public String getVrsVideoInfoId() {
        return vrsVideoInfoId;
    }
    public void setVrsVideoInfoId(String vrsVideoInfoId) {
        this.vrsVideoInfoId = vrsVideoInfoId;
    }
    public String getStreamCode() {
        return streamCode;
    }
    public void setStreamCode(String streamCode) {
        this.streamCode = streamCode;
    }
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getLoginTime() {
        return loginTime;
    }
    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }
    public boolean isExpectDispatcherUrl() {
        return expectDispatcherUrl;
    }
    public void setExpectDispatcherUrl(boolean expectDispatcherUrl) {
        this.expectDispatcherUrl = expectDispatcherUrl;
    }
    public boolean isExpectTS() {
        return expectTS;
    }
    public void setExpectTS(boolean expectTS) {
        this.expectTS = expectTS;
    }
    public String getChannelCode() {
        return channelCode;
    }
    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
    public Integer getPricePackageType() {
        return pricePackageType;
    }
    public void setPricePackageType(Integer pricePackageType) {
        this.pricePackageType = pricePackageType;
    }
    public String getPlayType() {
        return playType;
    }
    public void setPlayType(String playType) {
        this.playType = playType;
    }

}
