/*
 * Keeps one HttpDomainManager per source domain in a static pool, and can disable a domain for a
 * fixed period. While a domain is disabled, getOrCreatManager returns null for it.
 * disableIpLoopForAPeriod adds the domain to the disabled set, drops its pooled manager, and posts
 * a delayed main-handler task that calls removeFromDisableList. After that, the next
 * getOrCreatManager builds a new manager from the destination list it is given.
 */
package com.letv.core.http;

import com.letv.core.log.Logger;
import com.letv.core.utils.HandlerUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class DomainManagerController {
    private static final String TAG = "DomainManagerController";
    private static final HashMap<String, HttpDomainManager> sDomainManagerPool = new HashMap<String, HttpDomainManager>();
    private static final Set<String> sDisabledDomains = new HashSet<String>();
    /**
     * 5 * 60 * 1000 = 300000 ms delay before a disabled domain is re-enabled.
     */
    private final int DISABLE_PERIOD = 5 * 60 * 1000; // 5分钟后从禁用列表中移除该域名

    public static DomainManagerController getInstance() {
        return instance;
    }

    static final DomainManagerController instance = new DomainManagerController();

    public DomainManagerController() {}

    public synchronized HttpDomainManager getManager(String sourceDomain) {
        if (sDomainManagerPool != null) {
            return sDomainManagerPool.get(sourceDomain);
        }
        return null;
    }

    /**
     * Returns null for a null source, a null or empty destination list, or a disabled domain.
     * Otherwise it returns the pooled manager, creating it on first use. A pooled manager keeps
     * the destination list it was created with, even if a different list is passed later.
     */
    public synchronized HttpDomainManager getOrCreatManager(String sourceDomain, String[] destDomain) {
        if (sourceDomain == null || destDomain == null || destDomain.length == 0) {
            return null;
        }

        if (sDisabledDomains.contains(sourceDomain)) {
            Logger.Log("[" + TAG + "]sourceDomain is disabled now: " + sourceDomain);
            return null;
        }
        if (sDomainManagerPool != null) {
            HttpDomainManager domainManager = getManager(sourceDomain);
            if (domainManager == null) {
                domainManager = new HttpDomainManager(destDomain);
                sDomainManagerPool.put(sourceDomain, domainManager);
            }
            return domainManager;
        }
        return null;
    }

    public synchronized void disableIpLoopForAPeriod(final String domain) {
        if (domain == null) {
            return;
        }
        Logger.Log("[" + TAG + "]disableIpLoopForAPeriod: " + "domain = " + domain);
        // A domain that is already disabled is not re-added, so at most one re-enable task is
        // pending for it at a time.
        if (sDisabledDomains.contains(domain)) {
            Logger.Log("[" + TAG + "]domain is already in disable list: "
                    + "domain = " + domain + ", will return");
            return;
        }
        sDisabledDomains.add(domain);
        if (sDomainManagerPool != null) {
            // Dropping the pooled manager discards its rotation state, so after re-enabling,
            // rotation starts over with a new manager.
            sDomainManagerPool.remove(domain);
        }
        HandlerUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                removeFromDisableList(domain);
            }
        }, DISABLE_PERIOD);
    }

    public synchronized void removeFromDisableList(String domain) {
        Logger.Log("[" + TAG + "]remove from disable domains: " + "domain = " + domain);
        if (domain != null) {
            sDisabledDomains.remove(domain);
        }
    }

    /**
     * Not synchronized itself, but it reads the pool through the synchronized getManager.
     */
    public boolean isExistDomainManager(String sourceDomain) {
        return getManager(sourceDomain) != null;
    }

    public synchronized void shutdownPool() {
        if (sDomainManagerPool != null) {
            sDomainManagerPool.clear();
        }
    }
}
