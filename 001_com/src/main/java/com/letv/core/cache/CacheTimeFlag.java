/*
 * Int codes that SaveCache.getCacheTimeFlag returns to say how fresh a cache file is.
 */
package com.letv.core.cache;

public interface CacheTimeFlag {

    public static final int MUSTLOAD = 1;
    public static final int USECACHE = 2;
    public static final int TIMELOAD = 3;

}
