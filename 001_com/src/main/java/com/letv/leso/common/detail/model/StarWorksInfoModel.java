/*
 * Wraps a list of category count entries in one serializable object. The list is kept by reference
 * and serializes only if each StarCategoryInfoModel does.
 */
package com.letv.leso.common.detail.model;

import com.letv.search.plugin.detail.model.StarCategoryInfoModel;

import java.io.Serializable;
import java.util.ArrayList;

public class StarWorksInfoModel implements Serializable{
    private static final long serialVersionUID = 5152899414934948202L;
    private ArrayList<StarCategoryInfoModel> category_count_list;

    public ArrayList<StarCategoryInfoModel> getCategory_count_list() {
        return category_count_list;
    }

    public void setCategory_count_list(ArrayList<StarCategoryInfoModel> category_count_list) {
        this.category_count_list = category_count_list;
    }
    
    
}
