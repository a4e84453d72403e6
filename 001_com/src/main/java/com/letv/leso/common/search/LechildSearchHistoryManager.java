/*
 * Singleton history manager that keeps its list under its own preferences name and key, apart from
 * the base class defaults.
 */
package com.letv.leso.common.search;

/**
 * 搜索历史管理类，负责增删改查
 */
public class LechildSearchHistoryManager extends BaseSearchHistoryManager {

    private static LechildSearchHistoryManager sInstance = null;

    private LechildSearchHistoryManager() {
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public synchronized static LechildSearchHistoryManager getInstance() {
        if (sInstance == null) {
            sInstance = new LechildSearchHistoryManager();
        }
        return sInstance;
    }

    @Override
    public void setHistoryRecordName() {
        historyPrefsName = "leso_search_history_record_lechild";
        historyListKey = "HISTORY_RECORD_LIST_LECHILD";
    }
}
