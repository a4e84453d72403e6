/*
 * Holds one video search hit as plain fields: two long ids, name, description, director, area,
 * source and two image links, each with a getter and setter and no other logic. Unlike most models
 * here it does not implement Serializable.
 */
package com.letv.search.plugin.detail.model;

public class SearchVideoByVideoModel {

	private String area;
	private String bigImage;
	private String description;
	private String director;
	/**
	 * Both ids are primitive long, so an unset id reads as 0 rather than null; callers cannot tell
	 * a missing id from an id of zero.
	 */
	private long id;
	private long iptvAlbumId;
	private String name;
	private String smallImage;
	private String src;

	public String getArea() {
		return this.area;
	}

	public String getBigImage() {
		return this.bigImage;
	}

	public String getDescription() {
		return this.description;
	}

	public String getDirector() {
		return this.director;
	}

	public long getId() {
		return this.id;
	}

	public long getIptvAlbumId() {
		return this.iptvAlbumId;
	}

	public String getName() {
		return this.name;
	}

	public String getSmallImage() {
		return this.smallImage;
	}

	public String getSrc() {
		return this.src;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setBigImage(String bigImage) {
		this.bigImage = bigImage;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIptvAlbumId(long iptvAlbumId) {
		this.iptvAlbumId = iptvAlbumId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}

	public void setSrc(String src) {
		this.src = src;
	}

}
