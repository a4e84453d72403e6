/*
 * Wraps a list of StarCategoryModel; the list is kept by reference, null until set, and this
 * wrapper is not Serializable.
 */
package com.letv.search.plugin.detail.model;

import java.util.ArrayList;

public class StarCategoryListModel {

	private ArrayList<StarCategoryModel> categoryList;

	public ArrayList<StarCategoryModel> getCategoryList() {
		return this.categoryList;
	}

	public void setCategoryList(ArrayList<StarCategoryModel> categoryList) {
		this.categoryList = categoryList;
	}

}
