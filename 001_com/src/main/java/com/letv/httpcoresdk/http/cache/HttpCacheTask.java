/*
 * Runnable that saves one response string for one URL into a cache directory on whatever thread
 * runs it, so disk writes can leave the caller's thread.
 */
package com.letv.httpcoresdk.http.cache;

public class HttpCacheTask implements Runnable {

    public HttpCacheTask(String url, String cacheObject, String cachePath) {
        mUrl = url;
        mCacheObject = cacheObject;
        mCachePath = cachePath;
    }

    private final String mUrl;
    private final String mCacheObject;
    private final String mCachePath;

    @Override
    public void run() {
        try {
            // A new HttpCache with the one-minute CACHE_TIME is built per run, so its instance
            // lock does not serialize separate tasks.
            HttpCache cache = new HttpCache(mCachePath, HttpCache.CACHE_TIME);
            cache.saveCache(mCacheObject, mUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
