package com.letv.tv.push.model;

import java.io.Serializable;

/**
 * The base of the data that a smart-connected push message carries (PushVideoMsgModel): the
 * sender's user id and token, and where it was sent from (PushVideoMsgModel.VIDEO_MSG_FROM_*).
 */
public class BasicPushSmartMsgModel implements Serializable {
    private String uid;
    private String token;
    /**
     * Boxed, so from stays null when the message leaves it out, and unboxing that null throws.
     */
    private Integer from;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getFrom() {
        return from;
    }

    public void setFrom(Integer from) {
        this.from = from;
    }
}
