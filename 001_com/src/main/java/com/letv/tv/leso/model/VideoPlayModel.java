/*
 * Plain data holder for one video to play; callers fill its public fields and pass it to
 * LesoCommonJumpUtils.jumpToPlaySingleVideo, which hands it to the registered jump interface.
 */
package com.letv.tv.leso.model;

public class VideoPlayModel {
    public String videoId;
    public String videoName;
    public String videoPic;
    public String videoDuration;
    public String videoSeriesNum;

    public String categoryId;
    public String videoTotalSize;
    public String videoType;
    public String streamName;
    public String mid;

    /**
     * Positions, ids and sizes are kept as strings, not numbers.
     */
    public String lastPosition;
    public String streamCode;
    public String sourceType;
    public String contentId;
    public String letvOriginalId;
    public String otherSrcAid;
    public String playUrl;

    public boolean isPlayButton;
    public boolean isAlbumFlag;
    public String website;
    public String src;
    public String albumName;
    public String albumId;
    public String payFlags;
    public String pushFlags;

    public String originalSrc;
}
