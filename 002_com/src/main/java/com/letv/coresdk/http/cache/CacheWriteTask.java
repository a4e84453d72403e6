/*
 * A Runnable that stores one HTTP response in a FileCache off the calling thread. It either writes
 * the body to the cache file or only refreshes that file's modification time, and then records the
 * server's Last-Modified value. A new FileCache is built on each run from the stored directory and
 * max age, so the task keeps no cache state of its own.
 */
package com.letv.coresdk.http.cache;

import android.text.TextUtils;

import com.letv.coresdk.http.HttpLog;

public final class CacheWriteTask implements Runnable {

    private final String cacheKey, cacheDir, content, httpLastModified;
    private final long maxAge;
    private final boolean saveContent;

    public CacheWriteTask(String cacheKey, String content, String cacheDir, long maxAge, boolean saveContent, String httpLastModified) {
        this.cacheKey = cacheKey;
        this.content = content;
        this.cacheDir = cacheDir;
        this.maxAge = maxAge;
        this.saveContent = saveContent;
        this.httpLastModified = httpLastModified;
    }

    private static void log(String s) {
        HttpLog.log("HttpCacheTask " + s);
    }

    @Override
    public final void run() {
        try {
            long start = System.currentTimeMillis();

            FileCache cache = new FileCache(cacheDir, maxAge);

            boolean result;
            // Touching instead of saving restarts the expiry clock of an existing entry without
            // rewriting its content.
            if (saveContent) {
                log("save cache content, url = " + cacheDir);
                result = cache.save(content, cacheKey);
            } else {
                log("update cache lastModified, url = " + cacheDir);
                result = cache.touch(cacheKey);
            }

            // The Last-Modified text is recorded only after the file step reports success, and
            // only when it is non-empty.
            if (result && !TextUtils.isEmpty(httpLastModified)) {
                log("set mHttpLastModifiedTime = " + httpLastModified);
                cache.put(cacheKey, httpLastModified);
            }

            long end = System.currentTimeMillis();
            log("used = " + (end - start) + "ms");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
