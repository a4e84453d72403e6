/*
 * Describes one work category of a star with id, name, order, position, type and a default flag.
 */
package com.letv.search.plugin.detail.model;

import java.io.Serializable;

/**
 * Serializable, since it travels in the work category list of StarProfileModel. Every field is
 * set only through its own setter.
 */
public class StarCategoryModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String categoryId;
	/**
	 * Uses isDefaultTag as its getter, following the bean rule for boolean properties, and is
	 * false until set.
	 */
	private boolean defaultTag;
	private String dt;
	private String name;
	/**
	 * order is text, so values such as "10" and "9" compare as strings unless a caller parses
	 * them; positon and type are ints that default to 0.
	 */
	private String order;
	private int positon;
	private int type;

	public String getCategoryId() {
		return this.categoryId;
	}

	public String getDt() {
		return this.dt;
	}

	public String getName() {
		return this.name;
	}

	public String getOrder() {
		return this.order;
	}

	public int getPositon() {
		return this.positon;
	}

	public int getType() {
		return this.type;
	}

	public boolean isDefaultTag() {
		return this.defaultTag;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setDefaultTag(boolean defaultTag) {
		this.defaultTag = defaultTag;
	}

	public void setDt(String dt) {
		this.dt = dt;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public void setPositon(int positon) {
		this.positon = positon;
	}

	public void setType(int type) {
		this.type = type;
	}

}
