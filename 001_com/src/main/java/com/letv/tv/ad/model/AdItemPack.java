/*
 * Wraps one SDK ad element with its playback details: display size, a measured duration and its
 * ratio to the declared one, an optional local file, and skip settings read from the element's
 * cmValues. setRealDuration keeps the duration scale in step with the measured duration, and the
 * element constructor calls it too.
 */
package com.letv.tv.ad.model;

import android.text.TextUtils;

import com.letv.ads.bean.AdElementMime;

import java.io.File;

public class AdItemPack {

    private final AdElementMime adItem;
    private int width;
    private int height;
    private float realDuration;
    private float durationScale;

    /**
     * Starts null and is set only through setLocalFile.
     */
    private File localFile;

    /** 广告业务相关字段 */
    private int skipTime = 0;
    private String skipADTitle = "";
    private String skipADContext = "";

    /**
     * The empty element has duration 0; realDuration and durationScale stay 0 because
     * setRealDuration is not called here.
     */
    public AdItemPack() {
        this.adItem = new AdElementMime();
        this.adItem.duration = 0;
        this.width = 0;
        this.height = 0;
    }

    public AdItemPack(AdElementMime item) {
        this.adItem = item;
        setRealDuration(this.adItem.duration);
        this.width = adItem.mediaWidth;
        this.height = adItem.mediaHeight;
        // "cmValue0" becomes skipTime only when it is non-empty and all digits: "15" gives 15,
        // while "1.5" or "" keep the default 0.
        String skipTimeStr = item.cmValues.get("cmValue0");
        if (!TextUtils.isEmpty(skipTimeStr) && TextUtils.isDigitsOnly(skipTimeStr)) {
            this.skipTime = Integer.valueOf(skipTimeStr);
        }
        // Replaces the "" default with whatever the map holds for "cmValue27", with no check.
        skipADTitle = item.cmValues.get("cmValue27");
    }

    public AdElementMime getAdItem() {
        return adItem;
    }

    public float getRealDuration() {
        return realDuration;
    }

    public void setRealDuration(float realDuration) {
        // 设置实际时长后需要更新时长缩放比
        this.realDuration = realDuration;
        // Ratio of measured to declared duration: declared 15 and real 12 give 0.8. A declared
        // duration of 0 or less gives 1, so there is no division by zero. The constructor passes
        // the declared duration itself, so the scale starts at 1.
        if (this.adItem.duration > 0) {
            this.durationScale = this.realDuration / this.adItem.duration;
        } else {
            this.durationScale = 1;
        }
    }

    public float getDurationScale() {
        return durationScale;
    }

    public File getLocalFile() {
        return localFile;
    }

    public void setLocalFile(File localFile) {
        this.localFile = localFile;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    public String getSkipADTitle() {
        return skipADTitle;
    }

    public void setSkipADTitle(String skipADTitle) {
        this.skipADTitle = skipADTitle;
    }

    public String getSkipADContext() {
        return skipADContext;
    }

    public void setSkipADContext(String skipADContext) {
        this.skipADContext = skipADContext;
    }

    @Override
    public String toString() {
        return "AdItemPack{" +
                "adItem=" + adItem +
                ", width=" + width +
                ", height=" + height +
                ", realDuration=" + realDuration +
                ", durationScale=" + durationScale +
                ", localFile=" + localFile +
                ", skipTime=" + skipTime +
                ", skipADTitle='" + skipADTitle + '\'' +
                ", skipADContext='" + skipADContext + '\'' +
                '}';
    }
}
