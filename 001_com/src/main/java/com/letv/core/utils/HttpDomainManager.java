/*
 * Rotates through a fixed list of IPs for one domain during HTTP retries. getNextDomain lazily
 * copies the IPs into a working list and returns the entry at the current position.
 * pointNextDomain advances the position when that IP fails, and setAvailableDomain moves an IP
 * that worked to the front and rewinds. Once the position passes the end, getNextDomain returns
 * null; clone and copyValueTo snapshot the list, the position and the last good IP.
 */
package com.letv.core.utils;

import com.letv.core.http.LetvHttpLog;

import java.util.ArrayList;
import java.util.Arrays;

public class HttpDomainManager {
    private int mCurrentIpPos = 0;
    private final String[] mDomainIps;
    private String mDomainIp;
    private ArrayList<String> mList;

    public HttpDomainManager(String[] domainIps) {
        this.mDomainIps = domainIps;
    }

    public void initCurrentIpPos() {
        this.mCurrentIpPos = 0;
    }

    /**
     * Ignored when domain equals the last good IP, or before getNextDomain has built the list. A
     * domain not already listed is inserted at the front, lengthening the list by one.
     */
    public synchronized void setAvailableDomain(String domain) {
        if (!(this.mDomainIp != null && this.mDomainIp.equals(domain))) {
            if (this.mList != null) {
                this.mCurrentIpPos = 0;
                this.mDomainIp = domain;
                this.mList.remove(domain);
                this.mList.add(0, domain);
            }
        }
    }

    /**
     * Advances only if domainIp is still the current entry, so several requests failing on the
     * same IP move the position once. E.g. list [a, b]: failing a moves to b; failing b moves past
     * the end and logs "Over array size", after which getNextDomain returns null.
     */
    public synchronized void pointNextDomain(String domainIp) {
        if (this.mList != null && this.mList.size() > this.mCurrentIpPos && this.mList.get(this.mCurrentIpPos).equals(domainIp)) {
            synchronized (this) {
                this.mCurrentIpPos++;
            }
            StringBuilder message = new StringBuilder().append("Http retry pointNextDomain pos = ").append(this.mCurrentIpPos).append(" domain = ");
            String nextDomain = this.mList.size() > this.mCurrentIpPos ? this.mList.get(this.mCurrentIpPos) : "Over array size";
            LetvHttpLog.Log(message.append(nextDomain).toString());
        }
    }

    public String getNextDomain() {
        String domain = null;
        if (this.mDomainIps != null) {
            synchronized (this) {
                if (this.mList == null) {
                    this.mList = new ArrayList();
                    int length = this.mDomainIps.length;
                    this.mList.addAll(Arrays.asList(this.mDomainIps).subList(0, length));
                }
            }
            synchronized (this) {
                if (this.mList.size() > this.mCurrentIpPos) {
                    domain = this.mList.get(this.mCurrentIpPos);
                }
            }
        }
        return domain;
    }

    /**
     * Null until getNextDomain has built the list.
     */
    public String getFirstAvailableDomain() {
        return (this.mList == null || this.mList.size() <= 0) ? null : this.mList.get(0);
    }

    @Override
    public synchronized HttpDomainManager clone() {
        HttpDomainManager httpDomainManager;
        httpDomainManager = new HttpDomainManager(this.mDomainIps);
        copyValueTo(httpDomainManager);
        return httpDomainManager;
    }

    public synchronized void copyValueTo(HttpDomainManager copyDomainManager) {
        if (copyDomainManager != null) {
            // The list is copied so the copy can reorder it on its own, while the source IP array
            // stays shared.
            copyDomainManager.mList = this.mList != null ? (ArrayList) this.mList.clone() : null;
            copyDomainManager.mCurrentIpPos = this.mCurrentIpPos;
            copyDomainManager.mDomainIp = this.mDomainIp;
        }
    }
}
