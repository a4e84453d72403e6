/*
 * Process-wide registry that maps a domain string to one HttpDomainManager holding its address
 * list, so every caller asking for the same domain shares one rotation state. Lookup and creation
 * are synchronized on the single INSTANCE, and shutdownPool empties the map.
 */
package com.letv.httpcoresdk.utils;

import java.util.HashMap;

public class DomainManagerController {
	private static final HashMap<String, HttpDomainManager> sDomainManagerPool = new HashMap<String, HttpDomainManager>();
	static final DomainManagerController INSTANCE = new DomainManagerController();

	public static DomainManagerController getInstance() {
		return INSTANCE;
	}

	public synchronized HttpDomainManager getManager(String domain) {
		return sDomainManagerPool != null ? sDomainManagerPool.get(domain)
				: null;
	}

	public synchronized HttpDomainManager getOrCreatManager(String domain,
			String[] ips) {
		// A null domain or an empty address list returns null and registers nothing.
		if (domain == null || ips == null || ips.length == 0
				|| sDomainManagerPool == null) {
			return null;
		}
		HttpDomainManager httpDomainManager = getManager(domain);
		// An existing manager is returned unchanged even if different ips are passed, so the first
		// registration for a domain wins.
		if (httpDomainManager == null) {
			httpDomainManager = new HttpDomainManager(ips);
			sDomainManagerPool.put(domain, httpDomainManager);
		}
		return httpDomainManager;
	}

	public boolean isExistDomainManager(String url) {
		// The argument is used as the exact map key, so it must match the domain string used at
		// registration.
		return getManager(url) != null;
	}

	/** 
    * @Title: shutdownPool 
    * @Description: 清空域名管理池
    */
	public synchronized void shutdownPool() {
		if (sDomainManagerPool != null) {
			sDomainManagerPool.clear();
		}
	}
}
