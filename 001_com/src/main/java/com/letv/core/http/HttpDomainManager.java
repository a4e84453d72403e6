/*
 * Rotates through a fixed list of fallback hosts for one domain. getNextDomain lazily copies the
 * constructor array into a working list and returns the entry at the current position.
 * pointNextDomain advances that position after a failure, and initCurrentIpPos resets it.
 * setAvailableDomain moves a host that succeeded to the front, so later requests try it first.
 * clone and copyValueTo copy the list, position and last good host into another instance.
 */
package com.letv.core.http;

import com.letv.core.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;

public class HttpDomainManager {

    private final String[] mDomainIps;
    private int mCurrentIpPos = 0;  //当前ip所在List的索引
    private String mDomainIp;
    private ArrayList<String> mList; /*缓存List*/

    public HttpDomainManager(String[] domainIps) {
        mDomainIps = domainIps;
    }

    /**
     * 开始请求时，初始化为0，重新请求时，再重新拿0
     */
    public void initCurrentIpPos() {
        mCurrentIpPos = 0;
    }

    /**
     * 请求成功后，调换ip的List位置为第一位
     * 
     * @param ip 请求成功的ip
     */
    public synchronized void setAvailableDomain(String ip) {
        // Does nothing if ip is already the recorded good host, or before getNextDomain has built
        // the list. For example, [a,b,c] with a success on b becomes [b,a,c] with position 0.
        if (mDomainIp == null || !mDomainIp.equals(ip)) {
            if (mList != null) {
                mCurrentIpPos = 0;
                mDomainIp = ip;
                mList.remove(ip);
                mList.add(0, mDomainIp);
            }
        }
    }

    /**
     * 当前ip与传入的ip一致时，将重试ip的索引指向下一个
     * 
     * @param domain 当前ip
     */
    public synchronized void pointNextDomain(String domain) {
        // Advances only if the host at the current position is the one that failed, so two reports
        // of the same failure move the position once.
        if (mList != null && mList.size() > mCurrentIpPos && mList.get(mCurrentIpPos).equals(domain)) {
            synchronized (HttpDomainManager.this) {
                mCurrentIpPos++;
            }
            Logger.Log("Http retry pointNextDomain pos = " + mCurrentIpPos + " domain = " + (mList.size() > mCurrentIpPos ? mList.get(mCurrentIpPos) : "Over array size"));
        }
    }

    public String getNextDomain() {
        if (mDomainIps != null) {
            synchronized (HttpDomainManager.this) {
                if (mList == null) {
                    mList = new ArrayList<String>();
                    int size = mDomainIps.length;
                    mList.addAll(Arrays.asList(mDomainIps).subList(0, size));
                }
            }
            synchronized (HttpDomainManager.this) {
                // When the position is past the end, null is returned, meaning no host is left to
                // try.
                if (mList.size() > mCurrentIpPos) {
                    return mList.get(mCurrentIpPos);
                }
            }
        }
        return null;
    }

    public String getFirstAvailableDomain() {
        return mList != null && mList.size() > 0 ? mList.get(0) : null;
    }

    @Override
    public synchronized HttpDomainManager clone() {
        final HttpDomainManager domainManager = new HttpDomainManager(mDomainIps);
        copyValueTo(domainManager);
        return domainManager;
    }

    /**
     * 将当前状态复制到另一个实例
     */
    public synchronized void copyValueTo(HttpDomainManager domainManager) {
        if (domainManager != null) {
            // The list is cloned, so the copy can be reordered without changing this instance's
            // order.
            domainManager.mList = mList != null ? (ArrayList<String>) mList.clone() : null;
            domainManager.mCurrentIpPos = mCurrentIpPos;
            domainManager.mDomainIp = mDomainIp;
        }
    }
}
