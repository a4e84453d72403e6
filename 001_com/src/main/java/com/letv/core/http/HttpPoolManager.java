/*
 * Shuts down the async HTTP pool, the cache pool and the domain manager's pool, in that order, in
 * one call.
 */
package com.letv.core.http;

import com.letv.coresdk.async.HttpAsyncThreadPool;
import com.letv.core.http.cache.CacheThreadPool;
import com.letv.core.utils.DomainManagerController;

public class HttpPoolManager {

    public static void shutDownPool() {
        HttpAsyncThreadPool.shutdownPool();
        CacheThreadPool.shutdownPool();
        DomainManagerController.getInstance().shutdownPool();
    }

}
