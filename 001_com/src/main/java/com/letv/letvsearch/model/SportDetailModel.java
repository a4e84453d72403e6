/*
 * Holds seven string fields describing one sports item, including its play url and record id.
 */
package com.letv.letvsearch.model;

public class SportDetailModel {
    public String sportId;
    public String sportPK;
    public String sportDate;
    public String sportWatch;
    public String sportPlayUrl;
	public String sportRecordId;
	public String sportTime;
}
