/*
 * Keeps two home-screen caches: per-channel content results and the tab list. Channel results sit
 * in a map of soft references keyed by the response's content id, so the garbage collector can
 * reclaim them and a lookup may miss even after caching. The tab list loads lazily from the
 * SpUtils string, or from the bundled tab.json asset when that string is empty. cacheHomeTabData
 * filters and deduplicates tabs before persisting them in the same response-wrapped JSON shape
 * that loading parses.
 */
package com.letv.core.home;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonListWithPlusResult;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.model.HomeTabCodeIdResult;
import com.letv.core.model.HomeTabResult;
import com.letv.core.model.TemplateContentResult;
import com.letv.core.thread.ThreadUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.FileUtils;
import com.letv.core.utils.LeJsonUtil;
import com.letv.core.utils.SpUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeDataCache {
    private final static String TAG = "HomeDataCache";
    private final String CACHE_TAB_JSON = "cache_data_tab_json";
    /**
     * Entries are keyed by buildChannelCacheKey, and a later result for the same content id
     * replaces the earlier entry.
     */
    private final Map<String, HomeChannelCacheData> mChannelDataMap = new HashMap();

    private List<HomeTabResult> mTabList;

    /**
     * Results without a plus part are not cached, because the key comes from its contentId. A
     * lookup hits only when getChannelCacheData is given that same id.
     */
    public void cacheChannelData(CommonListWithPlusResult<TemplateContentResult, HomeTabCodeIdResult> result) {
        if (result == null || result.getPlus() == null) {
            return;
        }
        String dataRequestId = result.getPlus().contentId;
        String cacheKey = buildChannelCacheKey(dataRequestId);
        HomeChannelCacheData cacheData = new HomeChannelCacheData(result);
        Logger.i(TAG, "cacheChannelData " + cacheKey + " >>> " + cacheData);
        mChannelDataMap.put(cacheKey, cacheData);
    }

    /**
     * Returns null both when no entry exists and when the entry's soft reference has been cleared.
     */
    public CommonListWithPlusResult<TemplateContentResult, HomeTabCodeIdResult> getChannelCacheData(String dataRequestId) {
        CommonListWithPlusResult<TemplateContentResult, HomeTabCodeIdResult> listObjectHomeTabCodeIdResultCommonListWithPlusResult = null;
        String cacheKey = buildChannelCacheKey(dataRequestId);
        HomeChannelCacheData cacheData = mChannelDataMap.get(cacheKey);
        if (cacheData == null) {
            Logger.i(TAG, "getChannelCacheData " + cacheKey + " <<< no cache");
        } else {
            listObjectHomeTabCodeIdResultCommonListWithPlusResult = cacheData.getCache(cacheKey);
            Logger.i(TAG, "getChannelCacheData " + cacheKey + " <<< " + cacheData);
        }
        return listObjectHomeTabCodeIdResultCommonListWithPlusResult;
    }

    private String buildChannelCacheKey(String contentId) {
        return "cache_channel_" + contentId;
    }

    /**
     * Wraps one channel result in a SoftReference so memory pressure can reclaim it. toString
     * gives the hash in hex for log lines.
     */
    private static class HomeChannelCacheData {
        SoftReference<CommonListWithPlusResult<TemplateContentResult, HomeTabCodeIdResult>> dataRef;

        HomeChannelCacheData(CommonListWithPlusResult<TemplateContentResult, HomeTabCodeIdResult> data) {
            dataRef = new SoftReference<>(data);
        }

        public CommonListWithPlusResult<TemplateContentResult, HomeTabCodeIdResult> getCache(String cacheKey) {
            CommonListWithPlusResult<TemplateContentResult, HomeTabCodeIdResult> objectHomeTabCodeIdResultCommonListWithPlusResult = dataRef.get();
            if (objectHomeTabCodeIdResultCommonListWithPlusResult == null) {
                Logger.i(TAG, "data already be recycled :" + cacheKey);
            }
            return objectHomeTabCodeIdResultCommonListWithPlusResult;
        }

        @Override
        public String toString() {
            return Integer.toHexString(this.hashCode());
        }
    }

    /**
     * Loads lazily on the first call, so the first caller may read preferences and assets on its
     * own thread. A list already set by cacheHomeTabData is returned as is.
     */
    public List<HomeTabResult> getTabList() {
        if (mTabList == null) {
            mTabList = loadTabList();
        }
        return mTabList;
    }

    /**
     * Tabs that are null or have an empty channelId are dropped first. If none remain, both the
     * in-memory and the stored lists keep their old values.
     */
    public void cacheHomeTabData(List<HomeTabResult> httpList) {
        if (httpList == null || httpList.size() == 0) {
            Logger.i(TAG, "cacheHomeTabData error httpList is empty");
            return;
        }
        List<HomeTabResult> validList = new ArrayList();
        for (HomeTabResult data : httpList) {
            if (data == null
                    || TextUtils.isEmpty(data.channelId)) {
                continue;
            }
            validList.add(data);
        }
        if (validList.isEmpty()) {
            Logger.i(TAG, "cacheHomeTabData error validList is empty");
            return;
        }
        // The first two tabs are taken as they are; later ones are skipped on a duplicate page or channel id.
        ArrayList<HomeTabResult> oldList = new ArrayList();
        // For tabs A, B and C that all use channel 1, A and B are added unchecked, while C matches
        // an earlier channel and is skipped, giving [A, B].
        for (HomeTabResult newData : validList) {
            if (oldList.size() > 1) {
                boolean canAdd = true;
                for (HomeTabResult oldData : oldList) {
                    // A null dataPageId never counts as a duplicate page id.
                    if ((oldData.dataPageId != null && oldData.dataPageId.equals(newData.dataPageId))
                            || oldData.channelId.equals(newData.channelId)) {
                        canAdd = false;
                        break;
                    }
                }
                if (canAdd) {
                    oldList.add(newData);
                }
            } else {
                oldList.add(newData);
            }
        }
        mTabList = oldList;
        saveTabList(oldList);
    }

    /**
     * Persists on a single background thread and wraps the list in a CommonResponse, so
     * loadTabList can parse it with the same envelope type.
     */
    void saveTabList(final ArrayList<HomeTabResult> oldList) {
        ThreadUtils.startRunInSingleThread(() -> {
                    CommonResponse<List<HomeTabResult>> response = new CommonResponse();
                    response.setData(oldList);
                    String json = LeJsonUtil.getJson(response);
                    Logger.i(TAG, "cacheHomeTabData  :" + json);
                    SpUtils.putString(CACHE_TAB_JSON, json);
                }
                , 1);
    }

    /**
     * Stored JSON wins over the asset. Whichever loads is parsed as a CommonResponse, and its data
     * list is returned.
     */
    List<HomeTabResult> loadTabList() {
        String json = SpUtils.getString(CACHE_TAB_JSON, "");
        Logger.i(TAG, "buildTabList from SP :" + json);
        if (TextUtils.isEmpty(json)) {
            Application application = ContextProvider.getApplication();
            json = FileUtils.getLocalAssetsConfigStr(application, "tab.json");
            Logger.i(TAG, "buildTabList from raw :" + json);
        }
        CommonResponse<List<HomeTabResult>> data = JSON.parseObject(json, new TypeReference<CommonResponse<List<HomeTabResult>>>() {
        });
        return data.getData();
    }

    /**
     * Clears only the channel entries; the tab list stays in memory.
     */
    public void doRelease() {
        mChannelDataMap.clear();
    }
}
