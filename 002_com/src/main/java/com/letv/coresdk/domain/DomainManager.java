/*
 * Keeps one DomainSelector per source domain in a shared map, and can switch a source domain off
 * for a fixed time. getOrCreateDomain builds a selector from the caller's fallback list on first
 * use and reuses it afterwards. disableDomain drops the cached selector, records the domain in a
 * disabled set and schedules a DomainReenableTask, whose run calls enableDomain to lift the block;
 * while blocked, getOrCreateDomain returns null for that domain. Once re-enabled, a fresh selector
 * is built, so earlier index moves and promotions are lost.
 */
package com.letv.coresdk.domain;

import com.letv.core.util.HandlerUtils2;
import com.letv.coresdk.http.HttpLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 管理功能 <br>
 * 1.缓存域名列表Map<br>
 * 2.禁用域名
 */
public final class DomainManager {

    // 禁止某个域名，经过DISABLE_INTERVAL的时间之后，再重新开启
    private static final int DISABLE_DURATION = 5 * 60 * 1000;// 以毫秒为单位，5min
    /**
     * Static, so it is shared by every DomainManager instance, including any made through the
     * public constructor.
     */
    private static final HashMap<String, DomainSelector> domainCache;
    /**
     * Also static and shared across instances; an entry stays until its scheduled
     * DomainReenableTask runs.
     */
    private static final Set<String> disabledDomains;
    static final DomainManager INSTANCE = new DomainManager();

    private final int disableDurationMs;

    static {
        domainCache = new HashMap<String, DomainSelector>();
        disabledDomains = new HashSet<String>();
    }

    public DomainManager() {
        // disable 5 mins in default
        this.disableDurationMs = DISABLE_DURATION;
    }

    public static DomainManager getInstance() {
        return DomainManager.INSTANCE;
    }

    /**
     * 获取缓存的指定sourceDomain的{@link DomainSelector}
     *
     * @param sourceDomain
     * @return 缓存中的Domain的{@link DomainSelector}，可能为null
     */
    public final synchronized DomainSelector getCachedDomain(String sourceDomain) {
        if (domainCache != null) {
            DomainSelector selector = domainCache.get(sourceDomain);

            return selector;
        } else {
            return null;
        }
    }

    /**
     * 返回为某个sourceDomain维护的{@link DomainSelector}，若缓存中不存在，则新建一个
     *
     * @param sourceDomain
     * @param initialDomains
     * @return
     */
    public final synchronized DomainSelector getOrCreateDomain(String sourceDomain, String[] initialDomains) {
        // Returns null for a null source, a null or empty list, or a disabled source; a cached
        // selector is returned as is, and the initialDomains passed on that call are ignored.
        if (sourceDomain != null && initialDomains != null && initialDomains.length != 0) {
            DomainSelector selector;
            if (disabledDomains.contains(sourceDomain)) {
                HttpLog.log("[DomainManagerController]sourceDomain is disabled now: " + sourceDomain);
                selector = null;
            } else if (domainCache != null) {
                selector = getCachedDomain(sourceDomain);
                if (selector == null) {
                    selector = new DomainSelector(initialDomains);
                    domainCache.put(sourceDomain, selector);
                }
            } else {
                selector = null;
            }
            return selector;
        } else {
            return null;
        }

    }

    public final synchronized void clearCache() {
        if (domainCache != null) {
            domainCache.clear();
        }
    }

    /**
     * 禁用指定域名一段时间，并移除其缓存；到期后由定时任务重新启用
     *
     * @param domain 要禁用的域名
     */
    public final synchronized void disableDomain(String domain) {
        if (domain != null) {
            HttpLog.log("[DomainManagerController]disableIpLoopForAPeriod: domain = " + domain);
            // A domain already in the set is not posted again, so a repeated disable does not
            // extend the 300000 ms window started by the first call.
            if (disabledDomains.contains(domain)) {
                HttpLog.log("[DomainManagerController]domain is already in disable list: domain = " + domain + ", will return");
            } else {
                disabledDomains.add(domain);
                // 清除域名缓存
                if (domainCache != null) {
                    domainCache.remove(domain);
                }
                HandlerUtils2.getMainHandler().postDelayed(new DomainReenableTask(this, domain), disableDurationMs);
            }
        }
    }

    public final synchronized void enableDomain(String domain) {
        HttpLog.log("[DomainManagerController]remove from disable domains: domain = " + domain);
        if (domain != null) {
            disabledDomains.remove(domain);
        }
    }
}
