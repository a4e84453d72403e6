/*
 * Serializable holder for one event entry: a title, an image URL and a code URL, all null until
 * they are set.
 */
package com.letv.tv.model;

import java.io.Serializable;

public class EventlistModel implements Serializable {
	/**
	 * The fixed serialVersionUID keeps serialized instances readable after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1511039558759580184L;
	private String title = null;
	private String imageUrl = null;
	private String pCodeUrl = null;

	public EventlistModel()
	{
	}

	public EventlistModel(String title, String imageUrl, String pCodeUrl) {
		this.title = title;
		this.imageUrl = imageUrl;
		this.pCodeUrl = pCodeUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getpCodeUrl() {
		return pCodeUrl;
	}

	public void setpCodeUrl(String pCodeUrl) {
		this.pCodeUrl = pCodeUrl;
	}

	/**
	 * The title has no setter; it can only be given through the three-argument constructor.
	 */
	public String getTitle() {
		return title;
	}

}
