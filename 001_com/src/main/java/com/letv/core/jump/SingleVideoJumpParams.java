/*
 * Jump parameters for playing a single video: album id, video name and id, category, source type,
 * stream name and code, and a start position. They sit on top of BaseJumpParams, and each is
 * stored and returned unchanged by a plain accessor pair.
 */
package com.letv.core.jump;

public class SingleVideoJumpParams extends BaseJumpParams {
    private String albumId;
    private String videoName;
    /**
     * The field is spelled videoid but is exposed as getVideoId and setVideoId, whereas
     * DetailJumpParams keeps the lowercase spelling in its accessors.
     */
    private String videoid;
    private String categoryId;
    private String srcType;
    private String streamName;
    private String streamNameCode;
    /**
     * Defaults to 0 when setStartPos is never called, and is stored with no range check.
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

    public void setVideoId(String videoid) {
        this.videoid = videoid;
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

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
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

    public long getStartPos(){
        return startPos;
    }
    public void setStartPos(long startPos){
        this.startPos = startPos;
    }
}
