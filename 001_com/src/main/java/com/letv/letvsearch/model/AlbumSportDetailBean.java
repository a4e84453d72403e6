/*
 * One game record; startTime and endTime are ints, while displayStartTime, displayEndTime and
 * playDate are strings, so both forms travel together.
 */
package com.letv.letvsearch.model;

public class AlbumSportDetailBean {

	public String   displayEndTime;
    public String   recordingId;
    public int   endTime;
    public String   playUrl;
    public String   vid;
    public String   displayStartTime;
    public int   startTime;
    public String   id;
    public String   title;
    public String   preVid;
    public String   playDate;
}
