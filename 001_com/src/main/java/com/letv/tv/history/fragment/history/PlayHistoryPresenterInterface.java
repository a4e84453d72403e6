/*
 * Operations a play history screen calls on its presenter to load, extend and clear paged history.
 */
package com.letv.tv.history.fragment.history;

public interface PlayHistoryPresenterInterface {
    void doRequestDataByResume();

    boolean doRequestMoreDataByBuffer();

    boolean doRequestMoreDataByKeyDown();

    void doRequestDataByRemove();

    /**
     * 判断是否还有未请求的页
     */
    boolean isNeedRequestMoreByBuffer();

    void clearAllCacheData();
    void clearCacheByPageIndex(int pageIndex);
}
