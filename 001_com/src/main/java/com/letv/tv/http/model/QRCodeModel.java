package com.letv.tv.http.model;

import java.io.Serializable;

/**
 * A model of the older app's server answers; it holds only the fields that the code reads.
 */
public class QRCodeModel implements Serializable {

    private static final long serialVersionUID = 1L;

    // the player's QR code: shown for duration seconds every interval seconds between beginTime and endTime
    // (milliseconds), at region (w_s, w_n, e_s, e_n); type 2 gives a ready image, else the code is drawn from qrCode
    private int duration;
    private int interval;
    /**
     * Milliseconds, held as long; an int would overflow for current epoch times.
     */
    private long beginTime;
    private long endTime;
    private String title;
    /**
     * Absent reads 0, so with no type given the code is drawn from qrCode.
     */
    private int type;
    private String imageUrl;
    private String qrCode;
    /**
     * Four values in the order w_s, w_n, e_s, e_n, kept as one string; parse it where the code is
     * placed.
     */
    private String region;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
