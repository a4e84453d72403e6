/*
 * Keeps the home page's data in two caches: per-channel HTTP results held in memory behind soft
 * references, and the tab list saved as JSON in shared preferences. cacheChannelData stores a
 * result under a key built from its plus object's contentId. getChannelCacheData returns it until
 * the garbage collector reclaims it or doRelease clears the map. Tab data takes a separate path:
 * cacheHomeTabData filters and saves the JSON, and getTabList parses it once, falling back to a
 * bundled raw resource when nothing is saved, then keeps the parsed list for the life of the
 * instance.
 */
package com.letv.tv.home.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.LeJsonUtil;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.tv.home.R;
import com.letv.tv.home.data.model.CommonListWithPlusResult;
import com.letv.tv.home.data.model.HomeTabCodeIdResult;
import com.letv.tv.home.data.model.HomeTabResult;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeDataCache {
    private static final String TAG = "HomeDataCache";
    private static final String CACHE_TAB_JSON = "cache_data_tab_json";
    /**
     * Keys come from buildChannelCacheKey; values hold results softly, so an entry can outlive the
     * data it points to.
     */
    private final Map<String, HomeChannelCacheData> mChannelDataMap;
    /**
     * Built lazily by getTabList and not reset by doRelease.
     */
    private List<HomeTabResult> mTabList;

    public HomeDataCache() {
        mChannelDataMap = new HashMap<>();
    }

    public void cacheChannelData(CommonListWithPlusResult httpResult) {
        // A result without a plus object has no contentId to key on, so it is not cached.
        if (httpResult == null || httpResult.getPlus() == null) {
            return;
        }
        // The plus object must be a HomeTabCodeIdResult or this cast throws; a later lookup hits
        // only when the codeId passed to getChannelCacheData equals this contentId.
        String key = buildChannelCacheKey(((HomeTabCodeIdResult) httpResult.getPlus()).contentId);
        HomeChannelCacheData cacheData = new HomeChannelCacheData(httpResult);
        Logger.i(TAG, "cacheChannelData " + key + " >>> " + cacheData);
        // put replaces any earlier entry for the same contentId.
        mChannelDataMap.put(key, cacheData);
    }

    public CommonListWithPlusResult getChannelCacheData(String codeId) {
        String key = buildChannelCacheKey(codeId);
        HomeChannelCacheData cacheData = mChannelDataMap.get(key);
        if (cacheData == null) {
            Logger.i(TAG, "getChannelCacheData " + key + " <<< no cache");
            return null;
        }
        // Null when the soft reference was cleared; the empty wrapper stays in the map until the
        // next cacheChannelData for this key replaces it.
        CommonListWithPlusResult cacheReal = cacheData.getCache(key);
        Logger.i(TAG, "getChannelCacheData " + key + " <<< " + cacheData);
        return cacheReal;
    }

    private String buildChannelCacheKey(String codeId) {
        return "cache_channel_" + codeId;
    }

    public List<HomeTabResult> getTabList() {
        // cacheHomeTabData writes only to preferences, so once this list is built, later saves do
        // not change what this instance returns.
        if (mTabList == null) {
            mTabList = buildTabList();
        }
        return mTabList;
    }

    public void cacheHomeTabData(List<HomeTabResult> httpList) {
        if (httpList == null || httpList.size() == 0) {
            Logger.i(TAG, "cacheHomeTabData error httpList is empty");
            return;
        }
        List<HomeTabResult> validList = new ArrayList<>();
        for (HomeTabResult result : httpList) {
            // Entries with no channelId are dropped; for example, three tabs where one has an
            // empty channelId are saved as a two-element list.
            if (result == null || TextUtils.isEmpty(result.channelId)) {
                continue;
            }
            validList.add(result);
        }
        if (validList.isEmpty()) {
            Logger.i(TAG, "cacheHomeTabData error validList is empty");
            return;
        }

        // Wrapped in CommonResponse so the saved JSON has the same shape that buildTabList parses
        // back.
        CommonResponse<List<HomeTabResult>> response = new CommonResponse<List<HomeTabResult>>();
        response.setData(validList);

        String json = LeJsonUtil.getJson(response);
        Logger.i(TAG, "cacheHomeTabData  :" + json);
        SharedPreferencesManager.putString(CACHE_TAB_JSON, json);
    }

    public List<HomeTabResult> buildTabList() {
        String json = SharedPreferencesManager.getString(CACHE_TAB_JSON, "");
        Logger.i(TAG, "buildTabList from SP :" + json);
        // Empty means nothing was ever saved, since cacheHomeTabData refuses to store an empty
        // list.
        if (TextUtils.isEmpty(json)) {
            InputStream inputStream = ResUtils.getResources().openRawResource(R.raw.tab);
            json = inputStreamToString(inputStream);
            Logger.i(TAG, "buildTabList from raw :" + json);
        }

        CommonResponse<List<HomeTabResult>> response;
        // The anonymous TypeReference subclass keeps the generic type, so fastjson builds
        // HomeTabResult elements rather than plain maps.
        TypeReference<CommonResponse<List<HomeTabResult>>> type = new TypeReference<CommonResponse<List<HomeTabResult>>>() {
        };
        response = JSON.parseObject(json, type);

        return response.getData();
    }

    private String inputStreamToString(InputStream stream) {
        try {
            int length = stream.available();
            byte[] buffer = new byte[length];
            stream.read(buffer, 0, buffer.length);
            return new String(buffer);
        } catch (IOException e) {
            return null;
        }
    }

    public void doRelease() {
        // Only the channel map is cleared; the tab list and the saved JSON stay.
        mChannelDataMap.clear();
    }

    /**
     * Wrapper that lets the garbage collector reclaim a cached channel result under memory
     * pressure.
     */
    private static class HomeChannelCacheData {
        SoftReference<CommonListWithPlusResult> cacheRef;

        HomeChannelCacheData(CommonListWithPlusResult result) {
            cacheRef = new SoftReference<>(result);
        }

        public CommonListWithPlusResult getCache(String key) {
            CommonListWithPlusResult result = cacheRef.get();
            if (result == null) {
                Logger.i(TAG, "data already be recycled :" + key);
            }
            return result;
        }

        @Override
        public String toString() {
            // Identity hash in hex, so logs can match a cacheChannelData line with the
            // getChannelCacheData line that read the same wrapper.
            return Integer.toHexString(hashCode());
        }
    }
}
