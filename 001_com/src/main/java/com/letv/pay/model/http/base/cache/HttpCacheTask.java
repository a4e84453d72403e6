/*
 * A Runnable that writes one response back into a directory cache away from the caller's thread.
 * When the data changed it stores the new content. Otherwise it only renews the file's
 * modification time, so the existing copy counts as fresh again. Only if that step reports success
 * and a header time was given does it record the HTTP Last-Modified value for the URL. Exceptions
 * are printed and swallowed.
 */
package com.letv.pay.model.http.base.cache;

import android.text.TextUtils;

import com.letv.pay.model.http.base.LetvHttpLog;

public class HttpCacheTask implements Runnable {

    private static final String TAG = "HttpCacheTask";

    private final String mUrl;
    private final String mCacheObject;
    private final String mCachePath;
    private final long mCacheTime;
    private final boolean mIsDataChanged;
    private final String mHttpLastModifiedTime;

    public HttpCacheTask(String url, String cacheObject, String cachePath, long cacheTime, boolean isDataChanged, String httpLastModifiedTime) {
        super();

        mUrl = url;
        mCacheObject = cacheObject;
        mCachePath = cachePath;
        mCacheTime = cacheTime;
        mIsDataChanged = isDataChanged;
        mHttpLastModifiedTime = httpLastModifiedTime;
    }

    @Override
    public void run() {
        try {
            long time = System.currentTimeMillis();
            // 构建一个临时的缓存类对象。
            HttpCache httpCache = new HttpCache(mCachePath, mCacheTime);
            boolean cacheResult;
            if (mIsDataChanged) {
                log("save cache content, url = " + mCachePath);
                cacheResult = httpCache.saveCache(mCacheObject, mUrl);
            } else {
                log("update cache lastModified, url = " + mCachePath);
                cacheResult = httpCache.updateLastModified(mUrl);
            }
            // Because the header is recorded only after a successful write, no new Last-Modified
            // value is stored for content that was not saved.
            if (cacheResult && !TextUtils.isEmpty(mHttpLastModifiedTime)) {
                log("set mHttpLastModifiedTime = " + mHttpLastModifiedTime);
                httpCache.setHttpLastModifiedTime(mUrl, mHttpLastModifiedTime);
            }
            log("used = " + (System.currentTimeMillis() - time) + "ms");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void log(String message) {
        LetvHttpLog.Log(TAG + " " + message);
    }
}
