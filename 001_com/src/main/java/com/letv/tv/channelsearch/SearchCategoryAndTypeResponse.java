/*
 * Plain bean for one category of search conditions: its name, channel code and the filter menus
 * under it. ChannelSearchDAO.getSearchCategoryAndTypes parses its JSON list into elements of this
 * type.
 */
package com.letv.tv.channelsearch;

import java.util.ArrayList;

/**
 * Description: 获取全部搜索条件返回的对象
 */
public class SearchCategoryAndTypeResponse {
    private String categoryName;
    private String channelCode;
    /**
     * Each entry is one filter menu belonging to this category.
     */
    private ArrayList<SearchTypeMenuResponse> searchTypeMenuResponses;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public ArrayList<SearchTypeMenuResponse> getSearchTypeMenuResponses() {
        return searchTypeMenuResponses;
    }

    public void setSearchTypeMenuResponses(ArrayList<SearchTypeMenuResponse> searchTypeMenuResponses) {
        this.searchTypeMenuResponses = searchTypeMenuResponses;
    }
}
