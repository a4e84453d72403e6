/*
 * Runnable that saves one response in the background. When the data changed it rewrites the cache
 * file; otherwise it only refreshes the file's time. After either step succeeds it records the
 * server's last-modified string. Each run builds its own HttpCache, so that object's synchronized
 * methods share no lock with other tasks.
 */
package com.letv.core.http.cache;

import android.text.TextUtils;

import com.letv.core.http.LetvHttpLog;

public class HttpCacheTask implements Runnable {

    private static final String TAG = "HttpCacheTask";
    /**
     * Holds the cacheKey argument, which HttpCache hashes into the file name.
     */
    private final String mUrl;
    private final String mCacheObject;
    private final String mCachePath;
    private final long mCacheTime;
    private final boolean mIsDataChanged;
    private final String mHttpLastModifiedTime;

    public HttpCacheTask(String cacheKey, String cacheObject, String cachePath, long cacheTime, boolean isDataChanged, String httpLastModifiedTime) {
        mUrl = cacheKey;
        mCacheObject = cacheObject;
        mCachePath = cachePath;
        mCacheTime = cacheTime;
        mIsDataChanged = isDataChanged;
        mHttpLastModifiedTime = httpLastModifiedTime;
    }

    @Override
    public void run() {
        try {
            long startTime = System.currentTimeMillis();
            HttpCache httpCache = new HttpCache(mCachePath, mCacheTime);
            boolean done = false;
            if (mIsDataChanged) {
                log("save cache content, url = " + mCachePath);
                done = httpCache.saveCache(mCacheObject, mUrl);
            } else {
                log("update cache lastModified, url = " + mCachePath);
                done = httpCache.updateLastModified(mUrl);
            }
            // The last-modified string is stored only if the write or the time update reported
            // success, so a failed save adds no store entry for that key.
            if (done && !TextUtils.isEmpty(mHttpLastModifiedTime)) {
                log("set mHttpLastModifiedTime = " + mHttpLastModifiedTime);
                httpCache.setHttpLastModifiedTime(mUrl, mHttpLastModifiedTime);
            }
            log("used = " + (System.currentTimeMillis() - startTime) + "ms");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void log(String msg) {
        LetvHttpLog.Log(TAG + ' ' + msg);
    }
}
