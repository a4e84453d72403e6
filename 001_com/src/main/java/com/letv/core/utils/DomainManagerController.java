/*
 * Keeps one HttpDomainManager per source domain in a static map and lets callers suspend a
 * domain's IP rotation for a period. getOrCreatManager builds a manager lazily the first time a
 * source domain is requested. disableIpLoopForAPeriod drops that manager and blocks re-creation
 * until a delayed task on the UI-thread handler lifts the block; the next request after that
 * starts a fresh manager at its first IP. Methods that read or change the map or the set are
 * synchronized.
 */
package com.letv.core.utils;

import com.letv.core.http.LetvHttpLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class DomainManagerController {
    private static final String TAG = "DomainManagerController";
    private static final HashMap<String, HttpDomainManager> sDomainManagerPool = new HashMap();
    /**
     * Source domains whose managers may not be recreated; the delayed task removes each entry five
     * minutes after it was disabled.
     */
    private static final Set<String> sDisabledDomains = new HashSet();
    static final DomainManagerController instance = new DomainManagerController();
    private final int DISABLE_PERIOD = 300000;

    public static DomainManagerController getInstance() {
        return instance;
    }

    public DomainManagerController() {
    }

    public synchronized HttpDomainManager getManager(String key) {
        HttpDomainManager httpDomainManager = null;
        if (sDomainManagerPool != null) {
            httpDomainManager = sDomainManagerPool.get(key);
        }
        return httpDomainManager;
    }

    /**
     * Returns null when either argument is missing or empty, or when the source domain is
     * currently disabled. Otherwise it returns the existing manager, and targetDomains is used
     * only on first creation: a second call with a different IP list still gets the manager built
     * from the first list.
     */
    public synchronized HttpDomainManager getOrCreatManager(String sourceDomain, String[] targetDomains) {
        HttpDomainManager hostPool = null;
        if (!(sourceDomain == null || targetDomains == null || targetDomains.length == 0)) {
            if (sDisabledDomains.contains(sourceDomain)) {
                LetvHttpLog.Log("[DomainManagerController]sourceDomain is disabled now: " + sourceDomain);
            } else if (sDomainManagerPool != null) {
                hostPool = getManager(sourceDomain);
                if (hostPool == null) {
                    hostPool = new HttpDomainManager(targetDomains);
                    sDomainManagerPool.put(sourceDomain, hostPool);
                }
            }
        }
        return hostPool;
    }

    public synchronized void disableIpLoopForAPeriod(final String domain) {
        if (domain != null) {
            LetvHttpLog.Log("[DomainManagerController]disableIpLoopForAPeriod: domain = " + domain);
            // A repeat call while the domain is disabled returns early, so the timer is not
            // restarted and the original five-minute window stands.
            if (sDisabledDomains.contains(domain)) {
                LetvHttpLog.Log("[DomainManagerController]domain is already in disable list: domain = " + domain + ", will return");
                return;
            }
            sDisabledDomains.add(domain);
            if (sDomainManagerPool != null) {
                // Dropping the manager discards its rotation position, so once re-enabled the
                // domain starts again at its first IP.
                sDomainManagerPool.remove(domain);
            }
            // The callback runs on the UI thread after 300000 ms (five minutes) and takes this
            // object's lock through removeFromDisableList to clear the entry.
            HandlerUtils.getUiThreadHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DomainManagerController.this.removeFromDisableList(domain);
                }
            }, 300000);
        }
    }

    public synchronized void removeFromDisableList(String domain) {
        LetvHttpLog.Log("[DomainManagerController]remove from disable domains: domain = " + domain);
        if (domain != null) {
            sDisabledDomains.remove(domain);
        }
    }

    public boolean isExistDomainManager(String key) {
        return getManager(key) != null;
    }

    /**
     * Clears the managers only; disabled domains stay blocked until their timers fire.
     */
    public synchronized void shutdownPool() {
        if (sDomainManagerPool != null) {
            sDomainManagerPool.clear();
        }
    }
}
