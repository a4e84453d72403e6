/*
 * Describes one category of a star's works: its key, display name, count and a StarWorksListModel
 * with the albums and videos, plus a data type text. The count is set on its own and is not
 * derived from the sizes of the lists in dataList.
 */
package com.letv.search.plugin.detail.model;

import java.io.Serializable;

public class StarCategoryInfoModel implements Serializable {

	private static final long serialVersionUID = 3276332410856419912L;
	private String category;
	private String category_name;
	private int count;
	private StarWorksListModel dataList;
	private String dataType;

	public String getCategory() {
		return this.category;
	}

	public String getCategory_name() {
		return this.category_name;
	}

	public int getCount() {
		return this.count;
	}

	public StarWorksListModel getDataList() {
		return this.dataList;
	}

	public String getDataType() {
		return this.dataType;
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

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

}
