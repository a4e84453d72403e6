/*
 * Wraps the list of StarCategoryInfoModel entries, one per category of works; the list is kept by
 * reference, null until set, and serializes along with this object.
 */
package com.letv.search.plugin.detail.model;

import java.io.Serializable;
import java.util.ArrayList;

public class StarWorksInfoModel implements Serializable {

	private static final long serialVersionUID = 5152899414934948202L;
	private ArrayList<StarCategoryInfoModel> category_count_list;

	public ArrayList<StarCategoryInfoModel> getCategory_count_list() {
		return this.category_count_list;
	}

	public void setCategory_count_list(ArrayList<StarCategoryInfoModel> category_count_list) {
		this.category_count_list = category_count_list;
	}

}
