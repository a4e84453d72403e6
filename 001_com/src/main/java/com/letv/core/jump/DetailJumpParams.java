/*
 * Carries the album, category, source type, stream name and code, video id and start position of a
 * detail jump on top of BaseJumpParams. Each field is stored and returned as given through its own
 * accessor pair, with no checks.
 */
package com.letv.core.jump;

public class DetailJumpParams extends BaseJumpParams {
    private String albumId;
    private String categoryId;
    private String srcType;
    private String streamName;
    /**
     * Defaults to 0 when setStartPos is never called; this class puts no range on it.
     */
    private long startPos;
    private String streamNameCode;
    /**
     * The lowercase spelling carries into getVideoid and setVideoid, whereas SingleVideoJumpParams
     * exposes getVideoId for its field of the same name.
     */
    private String videoid;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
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
    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
}
