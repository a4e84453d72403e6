/*
 * Runnable that saves one response text to disk under the default one-minute window, building a
 * new cache object per run.
 */
package com.letv.dynamicconfig.httplib.http.cache;

public class HttpCacheTask implements Runnable {
    private final String mCachePath;
    private final String mUrl;
    private final String mCacheObject;

    public HttpCacheTask(String url, String jsonObject, String cachePath) {
        mUrl = url;
        mCacheObject = jsonObject;
        mCachePath = cachePath;
    }

    @Override
    public void run() {
        try{
            HttpCache cache = new HttpCache(mCachePath, HttpCache.CACHE_TIME);
            cache.saveCache(mCacheObject, mUrl);
        }catch (Exception e){
            e.printStackTrace();
        }
      
    }
}
