/*
 * Holds the parameters for a jump to a detail view: album, category, source type, stream name and
 * code, start position and video id. Each one is set and read through plain accessors with no
 * checks.
 */
package com.letv.tv.common.jump;

import com.letv.core.jump.BaseJumpParams;

public class DetailJumpParams extends BaseJumpParams {
    private String albumId;
    private String categoryId;
    private String srcType;
    private String streamName;
    private String streamNameCode;
    /**
     * Stays 0 unless setStartPos is called.
     */
    private long startPos;
    /**
     * The accessors keep the lowercase spelling getVideoid and setVideoid, while
     * SingleVideoJumpParams exposes the same field as getVideoId and setVideoId.
     */
    private String videoid;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryId() {
        return categoryId;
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

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
}
