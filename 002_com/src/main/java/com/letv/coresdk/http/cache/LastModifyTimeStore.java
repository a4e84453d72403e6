/*
 * Keeps one SharedPreferences file per cache directory, mapping cache file names (MD5 hashes of
 * request keys) to the server's Last-Modified strings. getInstance hands out one instance per
 * directory from a static map. Building an instance reconciles the preferences with the files
 * actually present. FileCache reads and writes entries through put and get, and TrimCacheThread
 * calls clear after deleting an expired file, so stored names must stay equal to the on-disk file
 * names.
 */
package com.letv.coresdk.http.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.letv.core.log.Logger2;
import com.letv.core.util.CommonUtils;
import com.letv.core.util.ContextHolder;
import com.letv.coresdk.domain.Md5Util;

import java.io.File;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 对于sp存在的key value集合，存在文件已删除的情况
 */
public final class LastModifyTimeStore {

    private static final ConcurrentHashMap<String, LastModifyTimeStore> instances = new ConcurrentHashMap<String, LastModifyTimeStore>();

    private final String cacheDir;
    private final SharedPreferences prefs;

    private LastModifyTimeStore(String cacheDir) {
        Logger2.info("HttpLastModifyTimes", "new HttpLastModifyTimes: cacheDir = " + cacheDir);
        this.cacheDir = cacheDir;
        String dir = Md5Util.md5(cacheDir);
        // The preferences file name embeds the MD5 of the directory path, which keeps each
        // directory's entries in a separate file. ContextHolder must already hold a Context here.
        prefs = ContextHolder.getContext().getSharedPreferences("core_letv_http_cache_times_" + dir, Context.MODE_PRIVATE);
        checkCache();
    }

    /**
     * The reconciliation runs when an instance for a directory is first built; later calls reuse
     * the cached instance.
     */
    public static LastModifyTimeStore getInstance(String cacheDir) {
        LastModifyTimeStore store = instances.get(cacheDir);
        if (store == null) {
            store = new LastModifyTimeStore(cacheDir);
            instances.put(cacheDir, store);
        }
        return store;
    }

    private void checkCache() {
        Logger2.info("HttpLastModifyTimes", "checkCache");
        File dir = new File(cacheDir);
        String[] files = dir.list();
        SharedPreferences.Editor editor = prefs.edit();
        // 删除 sp 冗余的文件缓存记录
        if (files != null && files.length > 0) {
            Map<String, ?> settings = prefs.getAll();
            Set<? extends Entry<String, ?>> entrySet = settings.entrySet();
            for (Entry<String, ?> entry : entrySet) {
                // 查找当前文件夹下的文件，是否和当前sharepreference存在的key
                boolean exist = false;
                // Each entry is compared with every file name, e.g. 50 entries against 200 files
                // is 10000 comparisons.
                for (int i = files.length - 1; i >= 0; i--) {
                    if (CommonUtils.isSameString(entry.getKey(), files[i])) {
                        exist = true;
                        break;
                    }
                }
                // 缓存文件不存在，sp存在，表明子目录下的文件已删除，清空sharepreference
                if (!exist) {
                    Logger2.info("HttpLastModifyTimes", "remove: " + entry.getKey());
                    editor.remove(entry.getKey());
                }
            }
        }
        // 如果缓存文件夹没有文件，证明文件夹已经删除过，清空sp
        else {
            // dir.list() returns null when the directory does not exist, which also takes this
            // branch.
            Logger2.info("HttpLastModifyTimes", "clear");
            editor.clear();
        }
        // One editor batches all removals, and apply writes them asynchronously.
        editor.apply();
    }

    public final void put(String fileName, String lastModify) {
        if (!TextUtils.isEmpty(fileName)) {
            // With SharedPreferences, putting a null string acts like removing the key.
            prefs.edit().putString(fileName, lastModify).apply();
        }
    }

    public final String get(String fileName) {
        String result = null;
        if (!TextUtils.isEmpty(fileName)) {
            // Returns null when no entry exists for the name.
            result = prefs.getString(fileName, null);
        }
        return result;
    }

    public final void clear(String fileKey) {
        Logger2.info("HttpLastModifyTimes", "clearLastModifiedTime: key = " + fileKey);
        if (!TextUtils.isEmpty(fileKey)) {
            prefs.edit().remove(fileKey).apply();
        }
    }
}
