package com.letv.core.cache;

import android.content.Context;

import com.letv.coresdk.http.cache.TrimCacheThread;

/**
 * The plug-in's response cache: the requests keep it under the files folder, in "httpcache".
 */
public final class CacheManager {

    private CacheManager() {
    }

    /**
     * At start-up, drops the expired cache files in the background, once for the process.
     */
    public static void init(Context context) {
        String cacheDir = context.getFilesDir().toString() + "/httpcache/";
        // The guard stops a second init from starting another trim of the same folder while one is
        // still running.
        if (!TrimCacheThread.isTrimming(cacheDir)) {
            TrimCacheThread.startTrim(cacheDir);
        }
    }
}
