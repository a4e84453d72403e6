package com.letv.leso.model;

/**
 * One category of the older search board's result list: its id (0 for all results) and the name
 * its row shows.
 */
public class SearchCategory {

    /**
     * A new category has id 0, meaning all results, until one is set.
     */
    private int categoryId;
    private String name;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
