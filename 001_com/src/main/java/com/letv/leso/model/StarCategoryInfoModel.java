/*
 * Pairs a category's code and display name with an int count, an int dataType and one
 * StarWorksListModel, all read and written through plain accessors with no checks.
 */
package com.letv.leso.model;

import java.io.Serializable;

public class StarCategoryInfoModel implements Serializable {

	private static final long serialVersionUID = 3276332410856419912L;
	private String category;
	private String category_name;
	/**
	 * Primitive int, so an unset count reads as 0, the same as an explicit zero.
	 */
	private int count;
	private StarWorksListModel dataList;
	private int dataType;
	public String getCategory() {
		return category;
	}
	public String getCategory_name() {
		return category_name;
	}
	public int getCount() {
		return count;
	}
	public StarWorksListModel getDataList() {
		return dataList;
	}
	public int getDataType() {
		return dataType;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setDataList(StarWorksListModel dataList) {
		this.dataList = dataList;
	}
	public void setDataType(int dataType) {
		this.dataType = dataType;
	}
	
	
}
