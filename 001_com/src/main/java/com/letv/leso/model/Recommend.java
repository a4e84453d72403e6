/*
 * Serializable recommendation entry made of strings: category name and id, data type, id, a poster
 * string, source and title, all stored as given. It is the element type of the data lists in
 * MainRecommend and MainRecommendObj, which depend on it being Serializable.
 */
package com.letv.leso.model;

import java.io.Serializable;

public class Recommend implements Serializable {
	/**
	 * Keep this value fixed so recommendation lists serialized earlier still read back.
	 */
	private static final long serialVersionUID = 3748725850499541770L;
	private String category;
	private String category_id;
	private String data_type;
	private String id;
	private String poster_st;
	private String src;
	private String title;
	
	public String getCategory() {
		return category;
	}

	public String getCategory_id() {
		return category_id;
	}

	public String getData_type() {
		return data_type;
	}

	public String getId() {
		return id;
	}

	public String getPoster_st() {
		return poster_st;
	}

	public String getSrc() {
		return src;
	}

	public String getTitle() {
		return title;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public void setData_type(String data_type) {
		this.data_type = data_type;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPoster_st(String poster_st) {
		this.poster_st = poster_st;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
}
