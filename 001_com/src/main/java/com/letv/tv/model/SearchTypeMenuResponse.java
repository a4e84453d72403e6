/*
 * Describes one search category menu: its name, its id and the list of value entries that belong
 * to it. The only constructor takes all three values, so an instance can't be built empty and
 * filled in later through the setters.
 */
package com.letv.tv.model;

import com.letv.tv.wheelsearch.domain.SearchTypeValueResponse;

import java.util.List;

/**
 * 搜索分类菜单
 */
public class SearchTypeMenuResponse {
    // 分类名称
    private String name;
    // 分类id
    private Integer categoryId;
    // 分类值 responses
    private List<SearchTypeValueResponse> searchTypeValueResponses;

    /**
     * Stores the list reference as given, without a copy, so later changes to that list show up
     * through getSearchTypeValueResponses; null is accepted for any argument.
     */
    public SearchTypeMenuResponse(String name, Integer categoryId,
            List<SearchTypeValueResponse> searchTypeValueResponses) {
        this.name = name;
        this.categoryId = categoryId;
        this.searchTypeValueResponses = searchTypeValueResponses;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public List<SearchTypeValueResponse> getSearchTypeValueResponses() {
        return searchTypeValueResponses;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSearchTypeValueResponses(List<SearchTypeValueResponse> searchTypeValueResponses) {
        this.searchTypeValueResponses = searchTypeValueResponses;
    }

    @Override
    public String toString() {
        // Prints the list through its own toString, so each element shows up through its own
        // toString, and an unset list prints as null.
        return "SearchTypeMenuResponse [name=" + name + ", categoryId=" + categoryId
                + ", searchTypeValueResponses=" + searchTypeValueResponses + "]";
    }

}
