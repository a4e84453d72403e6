/*
 * Single shared history store for TV-live search, reached through SearchHistoryManager's routing;
 * it differs from the default store only in its preference name and list key.
 */
package com.letv.leso.common.search;

public class TVLiveSearchHistoryManager extends BaseSearchHistoryManager {

    private static TVLiveSearchHistoryManager sInstance;

    private TVLiveSearchHistoryManager() {}

    public static synchronized TVLiveSearchHistoryManager getInstance() {
        if(null == sInstance) {
            sInstance = new TVLiveSearchHistoryManager();
        }
        return sInstance;
    }

    @Override
    public void setHistoryRecordName() {
        historyPrefsName = "leso_search_history_record_tvlive";
        historyListKey = "HISTORY_RECORD_LIST_TVLIVE";
    }
}
