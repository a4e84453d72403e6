/*
 * Holds the details passed when jumping into the player as public, mutable fields with no checks:
 * album and video ids, episode index and count, images, stream code, start position and where the
 * request came from.
 */
package com.letv.tv.control.letv.model;

public class PlayerJumpInfo {

    public String source;
    public String albumId;
    public String globalAlbumId;
    public String videoId;
    public int videoIndex;
    public int totalCount;
    public String videoName;
    public String albumImg;
    public String smallImg;
    public String externalVideoId;
    public String externalAlbumId;
    public String streamCodeCode;
    public int startPosition;
    public String fromPkgName;
    public String historyReportExtFrom;

    /**
     * Builds a debug string from a subset of the fields. globalAlbumId, albumImg and smallImg are
     * not included, and null fields print as "null".
     */
    @Override
    public String toString() {
        return "PlayerJumpInfo { " +
		", albumId :" + albumId +
		" , videoId :" + videoId +
		" , videoIndex :" + videoIndex +
		" , totalCount :" + totalCount +
		" , videoName :" + videoName +
		" , streamCodeCode :" + streamCodeCode +
		" , startPosition :" + startPosition +
		" , externalVideoId :" + externalVideoId +
		" , externalAlbumId :" + externalAlbumId +

		" , source :" + source +
		" , fromPkgName :" + fromPkgName +
		" , historyReportExtFrom :" + historyReportExtFrom +
                "}";
    }

}
