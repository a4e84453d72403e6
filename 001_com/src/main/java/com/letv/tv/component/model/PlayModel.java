/*
 * Small mutable record of where playback of a video stopped: the video id, the album id, the last
 * position and the stream code. The constructor sets all four fields and setters can change each
 * one later, with no validation. toString prints all four fields for logging.
 */
package com.letv.tv.component.model;

public class PlayModel {

    private int lastPosition;
    private String vrsVideoInfoId;
    private String streamCode;
    private String iptvAlbumId;

    /**
     * The argument order differs from the field order, with both ids first, then the position,
     * then the stream code. Three parameters are Strings, so passing two of them in the wrong
     * order still compiles.
     */
    public PlayModel(String vrsVideoInfoId, String iptvAlbumId, int lastPosition, String streamCode) {
        this.lastPosition = lastPosition;
        this.vrsVideoInfoId = vrsVideoInfoId;
        this.streamCode = streamCode;
        this.iptvAlbumId = iptvAlbumId;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public String getVrsVideoInfoId() {
        return vrsVideoInfoId;
    }

    public void setVrsVideoInfoId(String vrsVideoInfoId) {
        this.vrsVideoInfoId = vrsVideoInfoId;
    }

    public String getStreamCode() {
        return streamCode;
    }

    public void setStreamCode(String streamCode) {
        this.streamCode = streamCode;
    }

    public String getIptvAlbumId() {
        return iptvAlbumId;
    }

    public void setIptvAlbumId(String iptvAlbumId) {
        this.iptvAlbumId = iptvAlbumId;
    }

    @Override
    public String toString() {
        return "PlayModel{" +
                "lastPosition=" + lastPosition +
                ", vrsVideoInfoId='" + vrsVideoInfoId + '\'' +
                ", streamCode='" + streamCode + '\'' +
                ", iptvAlbumId='" + iptvAlbumId + '\'' +
                '}';
    }
}
