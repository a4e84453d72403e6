package com.letv.search.plugin.detail.leanback.model;

import com.letv.search.plugin.http.model.search.DataReport;

import java.util.List;

//横屏同类热播新闻
public class HotSimilarEntity {

    
    /**
     * 总条数
     */
    private int count;

    /**
     * 当前页数
     */
    private int currentPage;

    /**
     * data_report
     */
    private DataReport dataReport;

    /**
     * 直接跳转至视频详细页
     */
    private boolean directToDetail;

    /**
     * 列表.
     */
    private List<ListEntity> list;

    /**
     * 下一页页码
     */
    private int nextPage;

    /**
     * 总页数
     */
    private int pageCount;

    /**
     * 每页条数
     */
    private int pageSize;

    /**
     * 上一页页码
     */
    private int previousPage;

    /**
     * 获取总条数.
     * 
     * @return the count
     */

    public int getCount() {
        // Returned as stored; nothing here checks it against pageSize times pageCount, so the two
        // can disagree.
        return count;
    }

    /**
     * 获取当前页数.
     * 
     * @return the currentPage
     */

    public int getCurrentPage() {
        // The page numbers are set only from outside and never recomputed here, so currentPage,
        // nextPage and previousPage can disagree with each other.
        return currentPage;
    }

    /**
     * 获取data_report.
     * 
     * @return the dataReport
     */

    public DataReport getDataReport() {
        return dataReport;
    }

    /**
     * 获取列表..
     * 
     * @return the list
     */

    public List<ListEntity> getList() {
        // May be null when no list was set; callers must check before iterating, and the returned
        // list is the same instance that was passed to setList.
        return list;
    }

    /**
     * 获取下一页页码.
     * 
     * @return the nextPage
     */

    public int getNextPage() {
        // Defaults to 0 when never set, which cannot be told apart from a real page number 0.
        return nextPage;
    }

    /**
     * 获取总页数.
     * 
     * @return the pageCount
     */

    public int getPageCount() {
        return pageCount;
    }

    /**
     * 获取每页条数.
     * 
     * @return the pageSize
     */

    public int getPageSize() {
        return pageSize;
    }

    /**
     * 获取上一页页码.
     * 
     * @return the previousPage
     */

    public int getPreviousPage() {
        return previousPage;
    }

    /**
     * 获取直接跳转至视频详细页.
     * 
     * @return the directToDetail
     */

    public boolean isDirectToDetail() {
        // Defaults to false until set, so a missing value means no direct jump to the detail page.
        return directToDetail;
    }

    /**
     * 设置总条数.
     * 
     * @param count
     *            the count to set
     */

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 设置当前页数.
     * 
     * @param currentPage
     *            the currentPage to set
     */

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * 设置data_report.
     * 
     * @param data_report
     *            the data_report to set
     */

    public void setDataReport(DataReport data_report) {
        this.dataReport = data_report;
    }

    /**
     * 设置直接跳转至视频详细页.
     * 
     * @param directToDetail
     *            the directToDetail to set
     */

    public void setDirectToDetail(boolean directToDetail) {
        this.directToDetail = directToDetail;
    }

    /**
     * 设置列表..
     * 
     * @param list
     *            the list to set
     */

    public void setList(List<ListEntity> list) {
        // Keeps the caller's list instance as is, so later changes to that list show through
        // getList.
        this.list = list;
    }

    /**
     * 设置下一页页码.
     * 
     * @param nextPage
     *            the nextPage to set
     */

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    /**
     * 设置总页数.
     * 
     * @param pageCount
     *            the pageCount to set
     */

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * 设置每页条数.
     * 
     * @param pageSize
     *            the pageSize to set
     */

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 设置上一页页码
     * 
     * @param previousPage
     *            the previousPage to set
     */

    public void setPreviousPage(int previousPage) {
        this.previousPage = previousPage;
    }

}
