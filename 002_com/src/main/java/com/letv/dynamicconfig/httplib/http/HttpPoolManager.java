/*
 * Releases the library's background threads in one call by shutting down the async request pool,
 * the cache pool and the domain controller's pool, in that order.
 */
package com.letv.dynamicconfig.httplib.http;

import com.letv.dynamicconfig.httplib.async.HttpAsyncThreadPool;
import com.letv.dynamicconfig.httplib.http.cache.CacheThreadPool;
import com.letv.dynamicconfig.httplib.http.utils.DomainManagerController;

public class HttpPoolManager {
	/**
	 * 关闭相关线程池，释放资源
	 */
	public static void shutDownPool() {
		HttpAsyncThreadPool.shutdownPool();
		CacheThreadPool.shutdownPool();
		DomainManagerController.getInstance().shutdownPool();
	}
	
}
