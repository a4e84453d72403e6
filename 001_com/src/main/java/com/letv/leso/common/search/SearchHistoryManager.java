/*
 * Keeps one shared search-history store and, on every call, routes each history operation to one
 * of three stores based on the search mode that ResourceManager reports at that moment. Lechild
 * search goes to LechildSearchHistoryManager, TV-live app or plugin search goes to
 * TVLiveSearchHistoryManager, and every other mode uses the inherited base behaviour. Because the
 * mode is checked on each call, a mode change between a save and a later read sends them to
 * different stores.
 */
package com.letv.leso.common.search;

import com.letv.leso.common.tools.ResourceManager;

import java.util.List;

public class SearchHistoryManager extends BaseSearchHistoryManager {

    /**
     * Created lazily; getInstance is synchronized, so concurrent first calls still build only one
     * instance.
     */
    private static SearchHistoryManager sInstance;

    private SearchHistoryManager() {
    }

    public static synchronized SearchHistoryManager getInstance() {
        if (null == sInstance) {
            sInstance = new SearchHistoryManager();
        }
        return sInstance;
    }

    /**
     * Gives the default store its own preference name and list key; TVLiveSearchHistoryManager
     * sets different values, so the two histories are kept apart.
     */
    @Override
    public void setHistoryRecordName() {
        historyPrefsName = "leso_search_history_record";
        historyListKey = "HISTORY_RECORD_LIST";
    }

    @Override
    public void clearSearchHistory() {
        // Lechild is checked first, so if both Lechild and a TV-live mode report true, the Lechild
        // store is used.
        if (ResourceManager.isLechildSearch()) {
            LechildSearchHistoryManager.getInstance().clearSearchHistory();
        } else {
            // The TV-live app and TV-live plugin modes share a single store.
            if (ResourceManager.isTvLiveAppSearch() || ResourceManager.isTvLivePluginSearch()) {
                TVLiveSearchHistoryManager.getInstance().clearSearchHistory();
            } else {
                super.clearSearchHistory();
            }
        }
    }

    @Override
    public void saveSearchHistory(String str) {
        if (ResourceManager.isLechildSearch()) {
            LechildSearchHistoryManager.getInstance().saveSearchHistory(str);
        } else {
            if (ResourceManager.isTvLiveAppSearch() || ResourceManager.isTvLivePluginSearch()) {
                TVLiveSearchHistoryManager.getInstance().saveSearchHistory(str);
            } else {
                super.saveSearchHistory(str);
            }
        }
    }

    @Override
    public String getSearchHistoryString() {
        String historyString;
        // Read routing follows the same order as saving, so a read sees what was saved in the same
        // mode.
        if (ResourceManager.isLechildSearch()) {
            historyString = LechildSearchHistoryManager.getInstance().getSearchHistoryString();
        } else {
            if (ResourceManager.isTvLiveAppSearch() || ResourceManager.isTvLivePluginSearch()) {
                historyString = TVLiveSearchHistoryManager.getInstance().getSearchHistoryString();
            } else {
                historyString = super.getSearchHistoryString();
            }
        }
        return historyString;
    }

    @Override
    public List<String> getSearchHistoryList() {
        List<String> searchHistoryList;
        if (ResourceManager.isLechildSearch()) {
            searchHistoryList = LechildSearchHistoryManager.getInstance().getSearchHistoryList();
        } else {
            if (ResourceManager.isTvLiveAppSearch() || ResourceManager.isTvLivePluginSearch()) {
                searchHistoryList = TVLiveSearchHistoryManager.getInstance().getSearchHistoryList();
            } else {
                searchHistoryList = super.getSearchHistoryList();
            }
        }
        return searchHistoryList;
    }
}
