/*
 * Holds one search filter menu: its name, a category id and the selectable values, each a
 * SearchTypeValueResponse. ChannelSearchDAO.getSearchType parses its list into this type, and
 * SearchCategoryAndTypeResponse nests it. The no-argument constructor lets a parser create the
 * object and fill it through setters, while the three-argument constructor builds one directly.
 */
package com.letv.tv.channelsearch;

import com.letv.tv.wheelsearch.domain.SearchTypeValueResponse;

import java.util.List;

/**
 * method desc：专辑搜索条件刷选响应类
 */
public class SearchTypeMenuResponse {
    private String name;
    /**
     * Boxed Integer, so it can be null when the value is absent.
     */
    private Integer categoryId;
    private List<SearchTypeValueResponse> searchTypeValueResponses;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public List<SearchTypeValueResponse> getSearchTypeValueResponses() {
        return searchTypeValueResponses;
    }

    public void setSearchTypeValueResponses(List<SearchTypeValueResponse> searchTypeValueResponses) {
        this.searchTypeValueResponses = searchTypeValueResponses;
    }

    public SearchTypeMenuResponse(){}
    public SearchTypeMenuResponse(String name,Integer categoryId,List<SearchTypeValueResponse> searchTypeValueResponses){
      this.name = name;
      this.categoryId=categoryId;
      this.searchTypeValueResponses=searchTypeValueResponses;
    }

    @Override
    public String toString() {
        // The values list prints through its own toString, so each element appears in the output.
        return "SearchTypeMenuResponse [name=" + name + ", categoryId=" + categoryId + ", searchTypeValueResponses="
                + searchTypeValueResponses + "]";
    } 
}
