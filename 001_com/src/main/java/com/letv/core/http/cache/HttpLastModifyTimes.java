/*
 * Keeps one SharedPreferences file per cache directory, mapping hashed cache file names to the
 * server's last-modified strings. getInstance caches the object for each directory path in a
 * static map. Constructing it prunes the preferences against the directory's current listing,
 * which drops entries whose files are gone. HttpCache, HttpCacheTask and TrimCacheTool read and
 * write through it, and every write uses apply, so changes reach disk asynchronously.
 */
package com.letv.core.http.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.MD5Util;
import com.letv.core.utils.StringUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 保存网络缓存文件上次修改时间
 */
public class HttpLastModifyTimes {

    private static final String TAG = "HttpLastModifyTimes";
    private final String cacheDir;
    private final SharedPreferences pref;
    private static final ConcurrentHashMap<String, HttpLastModifyTimes> instances = new ConcurrentHashMap<String, HttpLastModifyTimes>();

    public static HttpLastModifyTimes getInstance(String cacheDir) {
        HttpLastModifyTimes instance = instances.get(cacheDir);
        if (instance == null) {
            instance = new HttpLastModifyTimes(cacheDir);
            instances.put(cacheDir, instance);
        }
        return instance;
    }

    public HttpLastModifyTimes(String cacheDir) {
        Logger.print(TAG, "new HttpLastModifyTimes: cacheDir = " + cacheDir);
        this.cacheDir = cacheDir;
        // Each distinct cacheDir string gets its own preferences file, named from the path's
        // lowercase MD5. Two spellings of the same folder therefore get separate files.
        String dir = MD5Util.toLowerMd5(cacheDir);
        pref = ContextProvider.getApplicationContext().getSharedPreferences("core_letv_http_cache_times_" + dir, Context.MODE_PRIVATE);
        checkCache();
    }

    private void checkCache() {
        Logger.print(TAG, "checkCache");
        String[] keys = new File(cacheDir).list();
        SharedPreferences.Editor editor = pref.edit();
        // A listing that is null or empty means no cache files are present, so every stored entry
        // is cleared.
        if (keys == null || keys.length <= 0) {
            Logger.print(TAG, "clear");
            editor.clear();
            editor.apply();
            return;
        }
        // A stored key is kept only if some file in the listing has exactly that name. The nested
        // loop costs entries times files, for example up to 20000 comparisons for 100 entries over
        // 200 files.
        Map<String, ?> map = pref.getAll();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            boolean found = false;
            for (int i = keys.length - 1; i >= 0; i--) {
                if (StringUtils.isStringEquals(entry.getKey(), keys[i])) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                Logger.print(TAG, "remove: " + entry.getKey());
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
    }

    public String getLastModifiedTime(String key) {
        return TextUtils.isEmpty(key) ? null : pref.getString(key, null);
    }

    /**
     * An empty key is ignored. A null lastModifiedTime passed to putString removes the entry.
     */
    public void setLastModifiedTime(String key, String lastModifiedTime) {
        if (!TextUtils.isEmpty(key)) {
            pref.edit().putString(key, lastModifiedTime).apply();
        }
    }

    public void clearLastModifiedTime(String key) {
        Logger.print(TAG, "clearLastModifiedTime: key = " + key);
        if (!TextUtils.isEmpty(key)) {
            pref.edit().remove(key).apply();
        }
    }

    public void clearAllLastModifiedTime() {
        Logger.print(TAG, "clearAllLastModifiedTime");
        pref.edit().clear().apply();
    }
}
