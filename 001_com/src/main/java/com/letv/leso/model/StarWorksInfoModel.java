/*
 * Serializable wrapper around one list of StarCategoryInfoModel entries, set and read as the same
 * list reference with no copying; the list is null until setCategory_count_list is called.
 */
package com.letv.leso.model;

import java.io.Serializable;
import java.util.ArrayList;

public class StarWorksInfoModel implements Serializable {
	private static final long serialVersionUID = 5152899414934948202L;
	/**
	 * 影视剧数量
	 */
	private ArrayList<StarCategoryInfoModel> category_count_list;
	
	public ArrayList<StarCategoryInfoModel> getCategory_count_list() {
		return category_count_list;
	}
	/**
	 * 设置影视剧数量
	 */
	public void setCategory_count_list(ArrayList<StarCategoryInfoModel> category_count_list) {
		this.category_count_list = category_count_list;
	}
	
}
