/*
 * Wraps one ad element with extra playback data: display size, a measured duration, a local file
 * and skip settings. The constructor that takes an AdElementMime copies its duration and size. It
 * also reads two cmValues entries, one for the skip time and one for the skip title.
 * setRealDuration keeps durationScale in step with the element's declared duration.
 */
package com.letv.sdk.component.model;

import android.text.TextUtils;

import com.letv.ads.bean.AdElementMime;

import java.io.File;

public class LetvAdItemPack {
    private final AdElementMime adItem;
    private int width;
    private int height;
    private float realDuration;// 单位是秒，允许有小数
    private float durationScale;
    private File localFile;
    private int skipTime = 0;// 默认值为0，代表贴片视频是不能被跳过的

    public String getSkipADTitle() {
        return skipADTitle;
    }

    public void setSkipADTitle(String skipADTitle) {
        this.skipADTitle = skipADTitle;
    }

    private String skipADTitle = "";

    public String getSkipADContext() {
        return skipADContext;
    }

    public void setSkipADContext(String skipADContext) {
        this.skipADContext = skipADContext;
    }

    private String skipADContext = "";

    /**
     * Uses an empty AdElementMime with duration 0 and does not call setRealDuration, so
     * realDuration and durationScale stay 0; a later setRealDuration call sets the scale to 1.0.
     */
    public LetvAdItemPack() {
        adItem = new AdElementMime();
        adItem.duration = 0;
        width = 0;
        height = 0;
    }

    public LetvAdItemPack(AdElementMime adItem) {
        this.adItem = adItem;
        setRealDuration(adItem.duration);// init realDuration
        width = adItem.mediaWidth;
        height = adItem.mediaHeight;
        String value = adItem.cmValues.get("cmValue0");
        // Only a non-empty, all-digit value is used, so "5" gives a skip time of 5, while "5s" or
        // "-1" leaves the default of 0.
        if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
            skipTime = Integer.valueOf(value);
        }
        value = adItem.cmValues.get("cmValue27");
        skipADTitle = value;
    }

    public AdElementMime getAdItem() {
        return adItem;
    }

    public float getRealDuration() {
        return realDuration;
    }

    public void setRealDuration(float realDuration) {
        this.realDuration = realDuration;
        // The scale is the ratio of real to declared duration: a declared 15 with a real 12.5
        // gives about 0.833. A declared duration of 0 or less falls back to 1.0 instead of being
        // divided by.
        if (adItem.duration > 0) {
            durationScale = this.realDuration / adItem.duration; // scale
        } else {
            durationScale = 1.0f;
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
