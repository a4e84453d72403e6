/*
 * Holds a category's id, name and dt as strings, with accessors and a toString that prints all
 * three.
 */
package com.letv.search.plugin.http.model.search;

public class CategoryModel {
    private String categoryId;
    private String name;
    /**
     * dt is stored and printed as given; nothing here interprets it.
     */
    private String dt;

    public String getCategoryId() {
        return categoryId;
    }

    public String getDt() {
        return dt;
    }

    public String getName() {
        return name;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "CategoryModel{" +
                "name='" + name + '\'' +
                ", dt='" + dt + '\'' +
                ", categoryId='" + categoryId + '\'' +
                '}';
    }
}
