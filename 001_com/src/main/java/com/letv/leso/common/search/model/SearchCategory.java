package com.letv.leso.common.search.model;

import java.io.Serializable;

/**
 * One category tab of the search results: the "all" tab, a data-type tab (dt) or a channel tab
 * (categoryId). Its type tells which of the two ids the search request sends.
 */
public class SearchCategory implements Serializable {
    /**
     * Type values: 0 for "all", 1 for a data-type tab that fills dt, 2 for a channel tab that
     * fills categoryId.
     */
    public static final int SEARCH_TYPE_ALL = 0;
    public static final int SEARCH_TYPE_DT = 1;
    public static final int SEARCH_TYPE_CID = 2;

    private int type;
    private String name;
    private String dt;
    private String categoryId;

    /** No category, or the "all" tab. */
    public static boolean isAllCategory(SearchCategory category) {
        // A null category counts as "all", so callers need no null check of their own.
        return category == null || category.getType() == SEARCH_TYPE_ALL;
    }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getDt() { return dt; }

    public void setDt(String dt) { this.dt = dt; }

    public String getCategoryId() { return categoryId; }

    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
}
