/*
 * Plain holder that pairs a search content string with a content title through getters and
 * setters, with no checks or other logic.
 */
package com.letv.core.model;

public class RecommendMenuModel {
    String searchContent;
    String contentTitle;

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
