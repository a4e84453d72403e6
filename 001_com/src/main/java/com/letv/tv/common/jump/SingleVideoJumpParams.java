/*
 * Holds the parameters for a jump to a single video: album, video id and name, category, source
 * type, stream name and code, and start position. All are read and written through plain accessors
 * with no checks.
 */
package com.letv.tv.common.jump;

import com.letv.core.jump.BaseJumpParams;

public class SingleVideoJumpParams extends BaseJumpParams {
    private String albumId;
    /**
     * The field is named videoid but is exposed as getVideoId and setVideoId, while
     * DetailJumpParams uses getVideoid.
     */
    private String videoid;
    private String videoName;
    private String categoryId;
    private String srcType;
    private String streamName;
    private String streamNameCode;
    /**
     * Zero until setStartPos is called.
     */
    private long startPos;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getVideoId() {
        return videoid;
    }

    public void setVideoId(String videoId) {
        this.videoid = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    public String getSrcType() {
        return srcType;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public String getStreamNameCode() {
        return streamNameCode;
    }

    public void setStreamNameCode(String streamNameCode) {
        this.streamNameCode = streamNameCode;
    }

    public long getStartPos() {
        return startPos;
    }

    public void setStartPos(long startPos) {
        this.startPos = startPos;
    }
}
