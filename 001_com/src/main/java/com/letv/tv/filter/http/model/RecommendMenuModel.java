/*
 * Pairs a menu title with the exact-search string behind it. fastjson fills both package-private
 * fields through the setters.
 */
package com.letv.tv.filter.http.model;

/**
 * 推荐菜单项
 *
 */
public class RecommendMenuModel {
    /**
     * Either field stays null when the JSON lacks its key.
     */
    String searchContent;// 精准搜索内容
    String contentTitle;// 主题

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

}
