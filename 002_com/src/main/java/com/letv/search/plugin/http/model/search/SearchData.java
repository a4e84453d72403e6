/*
 * Holds one page of search response data: the corrected key and its ec state, a total count, the
 * current page, a list of strings, category models, a cartoonFilter string and a DataReport.
 * Fields are copied in and out unchanged. Unlike SearchBean, setting the corrected key here does
 * not touch any other field.
 */
package com.letv.search.plugin.http.model.search;

import java.util.List;

public class SearchData {

    /**
     * 后台纠错后的关键字
     */
    private String correctedKey;
    /**
     * 纠错状态
     */
    private String ec;
    /**
     * count and currentPage are ints defaulting to 0, while every object field, including
     * dataReport, is null until set.
     */
    private int count;
    private String cartoonFilter;
    private int currentPage;
    private List<String> list;
    private List<CategoryModel> categoryList;
    private DataReport dataReport;

    public String getCartoonFilter() {
        return cartoonFilter;
    }

    public List<CategoryModel> getCategoryList() {
        return categoryList;
    }

    public String getCorrectedKey() {
        return correctedKey;
    }

    public int getCount() {
        return count;
    }

    public int getCurrentPage() {
        return currentPage;
    }
    public DataReport getDataReport() {
        return dataReport;
    }

    public String getEc() {
        return ec;
    }

    public List<String> getList() {
        return list;
    }

    public void setCartoonFilter(String cartoonFilter) {
        this.cartoonFilter = cartoonFilter;
    }

    public void setCategoryList(List<CategoryModel> categoryList) {
        this.categoryList = categoryList;
    }

    public void setCorrectedKey(String correctedKey) {
        this.correctedKey = correctedKey;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setDataReport(DataReport dataReport) {
        this.dataReport = dataReport;
    }

    public void setEc(String ec) {
        this.ec = ec;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
