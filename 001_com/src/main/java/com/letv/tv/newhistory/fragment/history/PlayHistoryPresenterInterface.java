/*
 * Actions the view uses to drive play-history loading: fetching on resume, buffering, key press or
 * removal, checking for unloaded pages, and clearing cached pages.
 */
package com.letv.tv.newhistory.fragment.history;

public interface PlayHistoryPresenterInterface {

    /**
     * resume 获取数据
     */
    void doRequestDataByResume();

    /**
     * buffer 后请求更多数据
     */
    boolean doRequestMoreDataByBuffer();

    /**
     * keyDown 后请求更多数据
     */
    boolean doRequestMoreDataByKeyDown();

    /**
     * 在删除操作后获取数据
     */
    void doRequestDataByRemove();

    /**
     * 是否还有未加载的分页
     */
    boolean isNeedRequestMoreByBuffer();

    /**
     * 清空所有缓存数据
     */
    void clearAllCacheData();

    /**
     * Clears the given page and every later page.
     */
    void clearCacheByPageIndex(int pageIndex);
}
