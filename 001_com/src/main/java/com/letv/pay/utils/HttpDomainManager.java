/*
 * Rotates through the server IPs of one domain. getNextDomain lazily copies the constructor array
 * into a list and returns the IP at the cursor, or null once past the end. pointNextDomain
 * advances the cursor only when the caller's IP is the current one. setAvailableDomain moves a
 * working IP to the front and resets the cursor. Example with [a,b,c]: get gives a; point(a) then
 * get gives b; setAvailable(b) makes the list [b,a,c] with the cursor at 0.
 */
package com.letv.pay.utils;

import com.letv.pay.model.http.base.LetvHttpLog;

import java.util.ArrayList;

/**
 * IP轮询记录器<br>
 * 负责管理：<br>
 * 1、对应的域名下的一组服务器IP，以及轮训的时候的进入的指针<br>
 * 2、标记当前域名是否可用<br>
 * 3、提供下一个将要轮训的IP<br>
 * 
 */
public class HttpDomainManager {

    /** 当前IP域名池 */
    private final String[] mDomainIps;

    /** 当前域名持有的IP列表 */
    private ArrayList<String> mList;

    /** 标记当前指针 */
    private int mCurrentIpPos = 0;

    /** 最近标记为可用的IP */
    private String mDomainIp;

    public HttpDomainManager(String[] domains) {
        mDomainIps = domains;
    }

    /** 支持二次使用的时候用 */
    public void initCurrentIpPos() {
        // Rewinds the cursor so a list that was run past its end can be tried again from the first
        // IP.
        this.mCurrentIpPos = 0;
    }

    /** IP指针向下一位移动 */
    public synchronized void pointNextDomain(String currentDomainIp) {
        if (mList == null || mList.size() <= mCurrentIpPos) {
            return;
        }

        String list = mList.get(mCurrentIpPos);
        // A stale IP that does not match the current one leaves the cursor alone, so late failure
        // reports cannot skip a live IP.
        if (list.equals(currentDomainIp)) {
            mCurrentIpPos++;
            int sizeEnd = mList.size();
            String domainIp = "Over array size";
            if (sizeEnd > mCurrentIpPos) {
                domainIp = mList.get(mCurrentIpPos);
            }
            LetvHttpLog.Log("Http retry pointNextDomain pos = " + mCurrentIpPos + " domain = " + domainIp);
        }
    }

    /**
     * 获取当前指针处的IP，若指针已越过列表末尾，返回空<br>
     * 如果需要重新轮训，需要调用{@link #initCurrentIpPos()}
     * 
     * @return 下一个IP
     */
    public String getNextDomain() {
        if (mDomainIps == null) {
            return null;
        }
        // The list is built lazily from the constructor array on first use.
        synchronized (this) {
            if (mList == null) {
                mList = new ArrayList<String>();
                for (String ip : mDomainIps) {
                    mList.add(ip);
                }
            }
        }

        // Returns null when the cursor equals or exceeds the list size.
        return mList.size() > mCurrentIpPos ? mList.get(mCurrentIpPos) : null;
    }


    /**
     * 获取位于ArrayList第0位的域名，即最近标记为可用的域名
     */
    public String getFirstAvailableDomain() {
        // Until setAvailableDomain runs, this is simply the first IP of the constructor array;
        // before getNextDomain builds the list it is null.
        if (mList != null && mList.size() > 0) {
            return mList.get(0);
        }
        return null;
    }

    @Override
    public synchronized HttpDomainManager clone() {
        HttpDomainManager result = new HttpDomainManager(mDomainIps);
        copyValueTo(result);
        return result;
    }

    public synchronized void copyValueTo(HttpDomainManager that) {
        if (that != null) {
            // The list is cloned so the copy can reorder its own entries; the string elements
            // themselves are shared.
            that.mList = this.mList != null ? (ArrayList<String>) this.mList.clone() : null;
            that.mCurrentIpPos = this.mCurrentIpPos;
            that.mDomainIp = this.mDomainIp;
        }
    }

    public synchronized void setAvailableDomain(String mDomain) {
        // No change is made before the list exists, i.e. before getNextDomain has run, or when the
        // IP is already the one marked last.
        if ((mDomainIp != null && mDomainIp.equals(mDomain))
                || mList == null) {
            return;
        }
        // 将可用的IP移到列表首位，并重置指针
        mCurrentIpPos = 0;
        mDomainIp = mDomain;
        // Only the first matching entry is removed; an IP not already in the list is still
        // inserted at the front, which grows the list.
        mList.remove(mDomain);
        mList.add(0, mDomain);
    }

}
