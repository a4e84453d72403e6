package com.letv.core.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.letv.core.http.simple.BaseBean;

import java.util.List;

/**
 * Server answer of one page of a paged list: the page's items, its number and the number of pages.
 */
public class PageCommonResponse<T> extends BaseBean<T> {

    private static final long serialVersionUID = 1L;

    /**
     * An Integer, so a missing page number (null) is told apart from page 0. isDataValid rests on
     * this.
     */
    private Integer currentPage;
    private int pageCount;
    private List<T> items;
    /**
     * Counts the whole list, while items holds only this page's share.
     */
    private int count;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    /**
     * Number of items of the whole list.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * A page is valid when it says which page it is; its items may be missing (callers check them).
     */
    @JSONField(serialize = false)
    @Override
    public boolean isDataValid() {
        // Page 0 still counts as valid; only a missing number fails.
        return currentPage != null;
    }

    /** The url this page was fetched from (the oldest album-series request keeps it, tv.dao.AlbumDAO). */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** the next page's number (the related-recommend search's answer has it) */
    private int nextPage;

    /**
     * Reads 0 when the answer has no next page number.
     */
    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public int getNextPage() {
        return nextPage;
    }
}
