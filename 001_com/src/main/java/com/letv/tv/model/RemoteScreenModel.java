package com.letv.tv.model;

import java.io.Serializable;

/**
 * A video pushed to the TV from another screen (PlayPushVideosUtils): what to play (id, name, source
 * type: 1 on demand, 2 to 4 live; start position) and the sender (device key, user id and token,
 * IMEI, model, from), which the play requests send back (PlayParameter, PlayListParameter).
 */
public class RemoteScreenModel implements Serializable {
    /**
     * Changing this id makes pushes serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private int sourceType;
    /**
     * The start position stays as text, so parse it before seeking.
     */
    private String lastPosition;
    private String deviceKey;
    private String userId;
    private String userToken;
    private String imei;
    /**
     * model and sourceType are primitives, so an absent value reads as 0.
     */
    private int model;
    /**
     * Boxed, unlike model: an absent value stays null, and unboxing it throws
     * NullPointerException.
     */
    private Integer from;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(String lastPosition) {
        this.lastPosition = lastPosition;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public Integer getFrom() {
        return from;
    }

    public void setFrom(Integer from) {
        this.from = from;
    }
}
