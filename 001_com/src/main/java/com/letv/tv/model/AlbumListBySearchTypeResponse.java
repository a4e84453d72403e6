/*
 * Pairs a search type with one page of TVChannelInfo results; unlike the other models it is not
 * Serializable and is built through its two-argument constructor.
 */
package com.letv.tv.model;

/**
 * 分页信息
 */
public class AlbumListBySearchTypeResponse {
    
    /** 查询类型*/
    private int searchType;
    
    /** 分页列表信息*/
    private PageControlInfo<TVChannelInfo> pageControl;

    
    public AlbumListBySearchTypeResponse(int searchType,  PageControlInfo<TVChannelInfo> pageControl) {
        this.searchType = searchType;
        this.pageControl = pageControl;
    }

    public PageControlInfo<TVChannelInfo> getPageControlInfo() {
        return pageControl;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setPageControlInfo(PageControlInfo<TVChannelInfo> controlInfo) {
        this.pageControl = controlInfo;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    @Override
    public String toString() {
        // The page part of the text comes from PageControlInfo's own toString, and prints null
        // when no page was set.
        return "AlbumListBySearchTypeResponse [searchType=" + searchType + ", pageControl=" + pageControl + "]";
    }

    
    
    

}
