/*
 * Saves one response string off the caller's thread: run builds an HttpCache over cachePath with
 * the one-minute CACHE_TIME, stores the object with the URL as its key, and prints and swallows
 * any exception.
 */
package com.letv.dynamicconfig.httplib.http.cache;

public class HttpCacheTask implements Runnable
{
    private final String mCachePath;
    private final String mCacheObject;
    private final String mUrl;
    public HttpCacheTask(String url, String cacheObject, String cachePath)
    {
        mUrl            = url;
        mCacheObject    = cacheObject;
        mCachePath      = cachePath;
    }

    @Override
    public void run()
    {
        try
        {
            HttpCache cache = new HttpCache(mCachePath, HttpCache.CACHE_TIME);
            cache.saveCache(mCacheObject, mUrl);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
