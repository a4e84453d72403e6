package com.letv.core.http.bean;

import java.io.Serializable;

/**
 * One VIP gift bound to the device (an item of DeviceBindInfoModel's presentDeviceBinds): its id,
 * title, the date it becomes active, how long it lasts and the product it comes with.
 */
public class ReceiveVipModel implements Serializable {

    /**
     * Fixed so that a stored copy still reads back after compatible changes to the fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field must stay serializable, or writing the gift out fails.
     */
    private int id;

    private String title;

    /**
     * Kept as text and never parsed here, so its format is whatever the answer carried.
     */
    private String activeTime;

    /**
     * An int that stays 0 when the answer has no such value.
     */
    private int availableTime;

    private String presentProductName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public int getAvailableTime() {
        return availableTime;
    }

    public void setAvailableTime(int availableTime) {
        this.availableTime = availableTime;
    }

    public String getPresentProductName() {
        return presentProductName;
    }

    public void setPresentProductName(String presentProductName) {
        this.presentProductName = presentProductName;
    }
}
