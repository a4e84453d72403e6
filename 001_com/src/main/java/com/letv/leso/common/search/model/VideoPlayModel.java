/*
 * A mutable bag of public fields describing a video to play. Every field can be assigned directly,
 * except that the setters turn the pushFlags and payFlags maps into strings through
 * PlatformCombineUtils.
 */
package com.letv.leso.common.search.model;

import com.letv.leso.common.utils.PlatformCombineUtils;

import java.util.HashMap;

public class VideoPlayModel {

    public String pushFlags;
    public boolean isPlayButton;
    public boolean isAlbumFlag;

    public String payFlags;

    public String videoId;
    public String categoryId;
    public String streamName;
    public String streamCode;
    public String mid;
    public String src;
    public String videoType;
    public String contentId;
    public String videoName;
    public String lastPosition;
    public String videoPic;
    public String albumId;
    public String playUrl;
    public String videoDuration;
    public String albumName;
    public String videoTotalSize;
    public String videoSeriesNum;
    public String sourceType;
    public String originalSrc;
    public String website;

    public String letvOriginalId;
    public String otherSrcAid;

    /**
     * The field is public, so assigning it directly skips this map-to-string conversion.
     */
    public void setPushFlags(HashMap<String, String> pushFlags) {
        this.pushFlags = PlatformCombineUtils.getPushFlagStringFromMap(pushFlags);
    }

    /**
     * Pay flags use the general platform-string helper rather than the push-flag one.
     */
    public void setPayFlags(HashMap<String, String> payFlags) {
        this.payFlags = PlatformCombineUtils.getPlatformString(payFlags);
    }
}
