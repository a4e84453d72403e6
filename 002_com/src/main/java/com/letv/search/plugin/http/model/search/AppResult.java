/*
 * Extends BaseResult with app details: package name, rating, category, numeric tvAppId and size,
 * with a toString that prints only these five fields.
 */
package com.letv.search.plugin.http.model.search;

public class AppResult extends BaseResult {

    private String packageName;
    private String rating;
    private String categoryId;
    /**
     * tvAppId is an int here, so it reads 0 when unset.
     */
    private int tvAppId;
    /**
     * size is kept as text; no unit or parsing is applied.
     */
    private String size;

    public String getCategoryId() {
        return categoryId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getRating() {
        return rating;
    }

    public String getSize() {
        return size;
    }

    public int getTvAppId() {
        return tvAppId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTvAppId(int tvAppId) {
        this.tvAppId = tvAppId;
    }

    @Override
    public String toString() {
        return "AppResult{" +
                "packageName='" + packageName + '\'' +
                ", rating='" + rating + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", tvAppId=" + tvAppId +
                ", size='" + size + '\'' +
                '}';
    }
}
