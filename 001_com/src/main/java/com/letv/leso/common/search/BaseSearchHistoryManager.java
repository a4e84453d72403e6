/*
 * Keeps a keyword search history, newest first and capped at ten entries, as one SharedPreferences
 * string in which every keyword is followed by "##@##". Subclasses choose the preferences name and
 * key in setHistoryRecordName, which the constructor calls. clearSearchHistory and
 * saveSearchHistory do their writes inside Runnables passed to ThreadUtils.startRunInSingleThread,
 * while the two read methods run on the caller's thread.
 */
package com.letv.leso.common.search;

import com.letv.core.utils.SharedPreferencesManager;
import com.letv.core.utils.StringUtils;
import com.letv.core.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史管理类，负责增删改查，
 * 具体Manager如：{@link LechildSearchHistoryManager}
 */
public abstract class BaseSearchHistoryManager {

    protected BaseSearchHistoryManager() {
        // Base field initializers run before this body, so the values a subclass assigns here
        // replace the defaults; an implementation must not rely on its own fields, which are not
        // yet initialized at this point.
        setHistoryRecordName();
    }

    /*
     * 子类通过setHistoryRecordName设置各自的preference name和key
     */
    private static final String HISTORY_SPLIT_SYMBOL = "##@##";
    private static final int MAX_HISTORY_RECORD_SIZE = 10;
    protected String historyPrefsName = "leso_search_history_record";
    protected String historyListKey = "HISTORY_RECORD_LIST";

    public abstract void setHistoryRecordName();
    
    // 清空搜索历史
    public void clearSearchHistory() {
        ThreadUtils.startRunInSingleThread(new Runnable() {
            @Override
            public void run() {
                // An empty string reads back as an empty list.
                SharedPreferencesManager.putString(historyPrefsName, historyListKey, "");
            }
        });
    }

    // 存搜索历史
    public void saveSearchHistory(final String keyword) {
        ThreadUtils.startRunInSingleThread(new Runnable() {
            @Override
            public void run() {
                if (!StringUtils.isStringEmpty(keyword)) {
                    List<String> lstKeyword = getSearchHistoryList();
                    if (lstKeyword.size() == 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(keyword).append(HISTORY_SPLIT_SYMBOL);
                        SharedPreferencesManager.putString(historyPrefsName, historyListKey, stringBuilder.toString());
                    } else {
                        // A keyword already stored moves to the front and the list is saved; if it
                        // is already first, nothing is written.
                        for (int i = 0; i < lstKeyword.size(); i++) {
                            if (lstKeyword.get(i).equals(keyword)) {
                                if (i != 0) {
                                    lstKeyword.add(0, lstKeyword.remove(i));
                                    saveHistoryList(lstKeyword);
                                }
                                return;
                            }
                        }
                        lstKeyword.add(0, keyword);
                        // A new keyword goes first and the oldest entries drop off until ten
                        // remain, so an eleventh keyword pushes out the last one.
                        while (lstKeyword.size() > MAX_HISTORY_RECORD_SIZE) {
                        	lstKeyword.remove(lstKeyword.size() - 1);
                        }
                        saveHistoryList(lstKeyword);
                    }
                }
            }
        });
    }

    // 获取搜索历史字符串
    public String getSearchHistoryString() {
        String historyListStr = SharedPreferencesManager.getString(historyPrefsName, historyListKey, "");
        return historyListStr;
    }

    /**
     * 获取搜索历史列表
     */
    public List<String> getSearchHistoryList() {
        String historyListStr = SharedPreferencesManager.getString(historyPrefsName, historyListKey, "");
        // A keyword that contains the separator comes back as several entries. split drops
        // trailing empty pieces, e.g. "a##@##b##@##" gives ["a","b"], and empty pieces elsewhere
        // are skipped below.
        String[] historyListArray = historyListStr.split(HISTORY_SPLIT_SYMBOL);
        List<String> historyList = new ArrayList<String>();
        for (int i = 0; historyList.size() <=MAX_HISTORY_RECORD_SIZE && i < historyListArray.length; i++) {
            if (!StringUtils.isStringEmpty(historyListArray[i])) {
                historyList.add(historyListArray[i]);
            }
        }
        return historyList;
    }

    /**
     * 记录历史搜索词列表
     */
    private void saveHistoryList(List<String> historyList) {
        StringBuilder historyListString = new StringBuilder();
        for (String string : historyList) {
            historyListString.append(string).append(HISTORY_SPLIT_SYMBOL);
        }
        SharedPreferencesManager.putString(historyPrefsName, historyListKey, historyListString.toString());
    }

}
