/*
 * Carries what is needed to play one sports item: its id, an int type code that reads 0 until set,
 * and a URL.
 */
package com.letv.leso.model;

public class SportPlayModel {

	private String sportId;

	private int sportType;

	private String url;

	public String getSportId() {
		return sportId;
	}

	public int getSportType() {
		return sportType;
	}

	public String getUrl() {
		return url;
	}

	public void setSportId(String sportId) {
		this.sportId = sportId;
	}

	public void setSportType(int sportType) {
		this.sportType = sportType;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
