/*
 * Wraps one AdElementMime ad element with playback details: display size, the actual play duration
 * and its ratio to the element's own duration, a local file, and the skip time and text. The
 * adItem reference is fixed at construction. Each setRealDuration call recomputes durationScale
 * against adItem.duration.
 */
package com.letv.tv.component.model;

import android.text.TextUtils;

import com.letv.ads.bean.AdElementMime;

import java.io.File;

public class LetvAdItemPack {
    private final AdElementMime adItem;
    private int width ;
    private int height;
    private float realDuration; // 实际播放广告时间
    private float durationScale;// 实际播放 和 下发 的比值
    private File localFile;
    private int skipTime = 0; // 片头广告跳过时间
    private String skipADTitle = ""; // 片头广告跳过title
    private String skipADContext = ""; // 片头广告跳过context

    /**
     * The empty pack gets a fresh element with duration 0 and does not call setRealDuration.
     * durationScale therefore stays 0 until setRealDuration runs, which then sets it to 1.0.
     */
    public LetvAdItemPack() {
        this.adItem = new AdElementMime();
        this.adItem.duration = 0;
        this.width  = 0;
        this.height = 0;
    }

    public LetvAdItemPack(AdElementMime adItem) {
        this.adItem = adItem;
        // The starting real duration equals the element's own duration. durationScale is 1.0
        // either way: by division when the duration is positive, or through the zero branch
        // otherwise.
        this.setRealDuration(adItem.duration);
        this.width = adItem.mediaWidth;
        this.height = adItem.mediaHeight;

        // This local shadows the skipTime field. Only a non-empty, all-digit value replaces the
        // default 0: "5" gives 5, while "5s" or "" leave 0.
        String skipTime = adItem.cmValues.get("cmValue0"); // 客户端广告跳过时间
        if(!TextUtils.isEmpty(skipTime) && TextUtils.isDigitsOnly(skipTime)){
            this.skipTime = Integer.valueOf(skipTime);
        }
        // Overwrites the empty default title with the map's value for this key; skipADContext
        // keeps its empty default.
        this.skipADTitle = adItem.cmValues.get("cmValue27");
    }

    public AdElementMime getAdItem() {
        return adItem;
    }

    public float getRealDuration() {
        return realDuration;
    }

    public void setRealDuration(float realDuration) {
        this.realDuration = realDuration;
        // Example: a real duration of 12 over an element duration of 15 gives 0.8. A zero or
        // negative element duration skips the division and sets the ratio to 1.0.
        if(this.adItem.duration > 0){
            this.durationScale = this.realDuration / this.adItem.duration;
        }else{
            this.durationScale = 1.0f;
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
                ", skipADTitle=\'" + skipADTitle + '\'' +
                ", skipADContext=\'" + skipADContext + '\'' +
                '}';
    }
}
