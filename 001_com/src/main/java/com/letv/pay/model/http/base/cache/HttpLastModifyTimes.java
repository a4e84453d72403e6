/*
 * Keeps the HTTP Last-Modified string for each cache file in a SharedPreferences file of its own
 * for each cache directory, keyed by the cache file's name. getInstance hands out one object per
 * directory path from a static map. Creating that object first prunes entries whose file is no
 * longer in the directory. HttpCache reads and writes these values, and TrimCacheTool removes an
 * entry when it deletes the matching file.
 */
package com.letv.pay.model.http.base.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.coresdk.utils.MD5;
import com.letv.pay.utils.Utils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存文件的lastModified时间管理器及缓存真实存在检测。
 */
public class HttpLastModifyTimes {
    private static final String TAG = "HttpLastModifyTimes";

    /**
     * Maps a cache directory path to its manager, so later lookups for the same path reuse it
     * without scanning the directory again.
     */
    private static final ConcurrentHashMap<String, HttpLastModifyTimes> instances =
            new ConcurrentHashMap<String, HttpLastModifyTimes>();

    private final String cacheDir;
    private final SharedPreferences pref;

    public static HttpLastModifyTimes getInstance(String cacheDir) {
        HttpLastModifyTimes instance = instances.get(cacheDir);
        if (instance == null) {
            instance = new HttpLastModifyTimes(cacheDir);
            instances.put(cacheDir, instance);
        }

        return instance;
    }

    public HttpLastModifyTimes(String cacheDir) {
        this.cacheDir = cacheDir;
        // Hashing the directory path gives each directory a distinct preferences file name.
        String dirMd5 = MD5.toMd5(cacheDir);
        pref = ContextProvider.getApplicationContext().getSharedPreferences(
                "core_letv_http_cache_times_" + dirMd5, Context.MODE_PRIVATE);

        checkCache();
    }

    private void checkCache() {
        Logger.print(TAG, "checkCache");

        // list returns null when the directory is missing or unreadable; that case and an empty
        // directory both take the clear branch.
        String[] list = new File(cacheDir).list();

        SharedPreferences.Editor edit = pref.edit();
        if (list != null && list.length > 0) {
            Map<String, ?> values = pref.getAll();
            for (Map.Entry<String, ?> entry : values.entrySet()) {
                boolean isExist = false;
                // Example: the preferences hold keys a and b and the directory holds only a, so b
                // finds no match and is removed.
                for (int i = list.length - 1; i >= 0; --i) {
                    if (Utils.isStringEquals(entry.getKey(), list[i])) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    Logger.print(TAG, "remove: " + entry.getKey());

                    edit.remove(entry.getKey());
                }
            }
        } else {
            Logger.print(TAG, "clear");

            edit.clear();
        }
        // apply commits all removals in one asynchronous write.
        edit.apply();
    }

    public String getLastModifiedTime(String cacheFileName) {
        String lastModifiedTime = null;
        if (!TextUtils.isEmpty(cacheFileName)) {
            lastModifiedTime = pref.getString(cacheFileName, null);
        }
        return lastModifiedTime;
    }

    public void setLastModifiedTime(String cacheFileName, String lastModifiedTime) {
        if (!TextUtils.isEmpty(cacheFileName)) {
            pref.edit().putString(cacheFileName, lastModifiedTime).apply();
        }
    }

    public void clearLastModifiedTime(String cacheFileName) {
        Logger.print(TAG, "clearLastModifiedTime: key = " + cacheFileName);

        if (!TextUtils.isEmpty(cacheFileName)) {
            pref.edit().remove(cacheFileName).apply();
        }
    }
}
