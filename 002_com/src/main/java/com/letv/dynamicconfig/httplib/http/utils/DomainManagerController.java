/*
 * Process-wide singleton registry that maps a source domain to its HttpDomainManager, so requests
 * to the same source share one rotation state. Lookup, creation and clearing synchronize on the
 * singleton.
 */
package com.letv.dynamicconfig.httplib.http.utils;

import java.util.HashMap;

/**
 * 按源域名缓存对应的 HttpDomainManager
 */
public class DomainManagerController {

	private static final HashMap<String, HttpDomainManager> sDomainManagerPool = new HashMap<String, HttpDomainManager>();

	final static DomainManagerController INSTANCE = new DomainManagerController();

	public static DomainManagerController getInstance() {
		return INSTANCE;
	}

	public synchronized HttpDomainManager getManager(String source) {
		return sDomainManagerPool == null ? null : sDomainManagerPool.get(source);
	}

	public synchronized HttpDomainManager getOrCreatManager(String source, String[] domains) {
		HttpDomainManager manager = null;
		// A null source or a null or empty IP list yields null and stores nothing; the first list
		// given for a source is kept for all later calls.
		if (source != null && domains != null && domains.length != 0 && sDomainManagerPool != null) {
			manager = getManager(source);
			if (manager == null) {
				manager = new HttpDomainManager(domains);
				sDomainManagerPool.put(source, manager);
			}
		}
		return manager;
	}

	public boolean isExistDomainManager(String domain) {
		return getManager(domain) != null;
	}

	/**
	 * After clearing, the next getOrCreatManager call builds fresh managers whose cursor starts at
	 * zero.
	 */
	public synchronized void shutdownPool() {
		if (sDomainManagerPool == null) {
			return;
		}
		sDomainManagerPool.clear();
	}
}
