/*
 * Walks an ordered list of candidate domains for one source: getCurrentDomain returns the entry at
 * index, moveToNextDomain advances past a failing one, and promoteDomain moves a domain to the
 * front and restarts from it. The list is copied from initialDomains on the first getCurrentDomain
 * call, so before that promoteDomain, moveToNextDomain and getFirstDomain see a null list and do
 * nothing or return null. Once index passes the last entry, getCurrentDomain returns null.
 */
package com.letv.coresdk.domain;

import com.letv.coresdk.http.HttpLog;

import java.util.ArrayList;

/**
 * 功能：<br>
 * 1.初始化切换中心<br><br>
 * 2.自动切换<br><br>
 * 3.提升某个索引到选择中心首位<br><br>
 * 4.切换中心Iterator化
 */
public class DomainSelector {
    private final String[] initialDomains;
    // 由initialDomains在首次获取时生成的域名列表
    private ArrayList<String> domains;
    private int index = 0;
    /**
     * 最近一次被提升到首位的域名<br>
     * 用于防止连续提升同一个域名
     */
    private String lastDomain;

    /**
     * 新建选择中心
     *
     * @param initialDomains 初始化域名列表
     */
    public DomainSelector(String[] initialDomains) {
        this.initialDomains = initialDomains;
    }

    /**
     * 重置索引 <br>
     * 赋值index = 0
     */
    public final void resetIndex() {
        this.index = 0;
    }

    /**
     * 复制{@link #DomainSelector}的各项至to{@link #DomainSelector}
     *
     * @param to to {@link #DomainSelector}
     */
    public final synchronized void copyInto(DomainSelector to) {
        if (to != null) {
            // Cloned so that later promotions on the copy do not reorder this selector's list.
            to.domains = this.domains != null ? ((ArrayList<String>) this.domains.clone()) : null;
            to.index = this.index;
            to.lastDomain = this.lastDomain;
        }
    }

    /**
     * @param domain 提升该域名，至第一位
     */
    public final synchronized void promoteDomain(String domain) {
        // Example: with list [a, b, c], promoteDomain("c") gives [c, a, b] and index 0; a second
        // promoteDomain("c") is skipped even if index has moved since, and a domain not in the
        // list is inserted at the front, growing it.
        if (this.lastDomain == null || !this.lastDomain.equals(domain)) {
            if (this.domains != null) {
                this.index = 0;
                this.lastDomain = domain;
                this.domains.remove(domain);
                this.domains.add(0, domain);
            }
        }
    }

    /**
     * 获取当前域名
     *
     * @return 当前域名
     */
    public final String getCurrentDomain() {
        String result = null;
        if (this.initialDomains != null) {
            synchronized (this) {
                if (this.domains == null) {
                    this.domains = new ArrayList<String>();
                    for (String domain : initialDomains) {
                        this.domains.add(domain);
                    }
                }
            }
            synchronized (this) {
                if (this.domains.size() > this.index) {
                    result = this.domains.get(this.index);
                }
            }
        }

        return result;
    }

    /**
     * 标记当前域名已经发生了请求错误，从而将域名转到下一个域名。
     * @param currentDomain 当前出现错误的域名
     */
    public final void moveToNextDomain(String currentDomain) {
        synchronized (this) {
            // Advances only while the reported domain is still the current one, so with [a, b] and
            // index 0, two failures reported for a move index to 1, not 2.
            if (this.domains != null && this.domains.size() > this.index && this.domains.get(index).equals(currentDomain)) {
                this.index++;
                HttpLog.log("Http retry pointNextDomain pos = " + this.index + " domain = " + (this.domains.size() > this.index ? this.domains.get(this.index) : "Over array size"));
            }
        }
    }

    /**
     * 获取当前域名列表，第一个域名
     *
     * @return 当前域名列表，第一个域名
     */
    public final String getFirstDomain() {
        String result = null;
        if (this.domains != null && this.domains.size() > 0) {
            result = this.domains.get(0);
        }
        return result;
    }

    /*
     * 复制
     */
    @Override
    public Object clone() {
        return copy();
    }

    /**
     * 复制
     *
     * @return 复制
     */
    public final synchronized DomainSelector copy() {
        DomainSelector copy = new DomainSelector(initialDomains);
        copyInto(copy);
        return copy;
    }

}
