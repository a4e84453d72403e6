/*
 * Process-wide singleton that maps a source domain to its HttpDomainManager and keeps a set of
 * temporarily disabled domains. getOrCreatManager builds a manager on demand unless the domain is
 * disabled. disableIpLoopForAPeriod drops the manager, blocks the domain, and posts a main-thread
 * timer that unblocks it after five minutes. The pool and the set are static, and every method
 * that touches them directly is synchronized on the instance.
 */
package com.letv.pay.utils;

import com.letv.pay.model.http.base.LetvHttpLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * IP轮询控制者<br>
 * 负责管理：<br>
 * 1、服务器IP与HttpDomainManager的映射。<br>
 * 2、当域名弃用时，一段时间内禁止从对应的城名池数据有效域名IP
 *
 */
public class DomainManagerController {

    /** 包含{@link HttpDomainManager}对象的Pool */
    private static final HashMap<String, HttpDomainManager> sDomainManagerPool = new HashMap<String, HttpDomainManager>();

    /** 当前处于禁用状态的域名集合 */
    private static final Set<String> sDisabledDomains = new HashSet<String>();

    private static final String TAG = "DomainManagerController";

    /** 域名定期被重置时间(毫秒) */
    private final int DISABLE_PERIOD = 5 * 60 * 1000;

    public static DomainManagerController getInstance() {
        return INSTANCE;
    }

    static final DomainManagerController INSTANCE = new DomainManagerController();

    /**
     * 返回如果存在Manager，则不新建，否则新建
     *
     * @see #getManager(String) 如果确定已经存在的Manager，请调用分方法
     */
    public synchronized HttpDomainManager getOrCreatManager(String sourceDomain, final String[] domainIps) {
        // Callers must handle null: it is returned for a null domain, a null IP array or an empty
        // IP array.
        if (sourceDomain == null || domainIps == null || domainIps.length == 0) {
            return null;
        }

        // While disabled, no manager is created, so IP rotation for the domain stays off until the
        // timer clears it.
        if (sDisabledDomains.contains(sourceDomain)) {
            LetvHttpLog.Log("[DomainManagerController]sourceDomain is disabled now: " + sourceDomain);
            return null;
        }

        if (sDomainManagerPool == null) {
            return null;
        }

        // An existing manager is returned as-is, and the domainIps passed on later calls are
        // ignored.
        HttpDomainManager result = getManager(sourceDomain);
        if (result == null) {// 如果存在，则后续操作无效
            result = new HttpDomainManager(domainIps);
            sDomainManagerPool.put(sourceDomain, result);
        }
        return result;
    }

    /** 仅仅获取对应的Manager，不创建新的Manager。 */
    public synchronized HttpDomainManager getManager(String key) {
        return sDomainManagerPool != null ? sDomainManagerPool.get(key) : null;
    }

    /**
     * 指定时间段内禁止该域名启用IP轮询<br>
     * <font color='red'>注意了</font>，无论是否禁止成功，与域名对应的缓存Manager都会被REMOVE
     *
     * @param sourceDomain
     */
    public synchronized void disableIpLoopForAPeriod(final String sourceDomain) {
        if (sourceDomain == null) {
            return;
        }

        LetvHttpLog.Log("[DomainManagerController]disableIpLoopForAPeriod: domain = " + sourceDomain);
        // A domain that is already disabled returns early without scheduling a second timer, so
        // the block lasts five minutes from the first call.
        if (sDisabledDomains.contains(sourceDomain)) {
            LetvHttpLog.Log("[DomainManagerController]domain is already in disable list: " + "domain = " + sourceDomain + ", will return");
            return;
        }

        // The domain is added to the disabled set before its manager is removed, so
        // getOrCreatManager refuses to rebuild it during the period.
        sDisabledDomains.add(sourceDomain);
        if (sDomainManagerPool != null) {
            sDomainManagerPool.remove(sourceDomain);
        }

        // The runnable runs on the main looper after DISABLE_PERIOD and re-enters through the
        // synchronized removeFromDisableList.
        HandlerUtils.getUiThreadHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                removeFromDisableList(sourceDomain);
            }
        }, DISABLE_PERIOD);
    }

    /** 移出disable集合 */
    public synchronized void removeFromDisableList(String sourceDomain) {
        LetvHttpLog.Log("[DomainManagerController]remove from disable domains: " + "domain = " + sourceDomain);
        if (sourceDomain != null) {
            sDisabledDomains.remove(sourceDomain);
        }
    }

    /** 是否已经存在了IP轮训器 */
    public boolean isExistDomainManager(String sourceDomain) {
        return getManager(sourceDomain) != null;
    }

    /** 清理IP管理池 */
    public synchronized void shutdownPool() {
        if (sDomainManagerPool != null) {
            sDomainManagerPool.clear();
        }
    }

}
