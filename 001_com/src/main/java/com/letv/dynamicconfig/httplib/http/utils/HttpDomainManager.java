/*
 * Keeps an ordered IP failover list for one domain. getNextDomain lazily copies the initial IPs
 * into the list and returns the entry at the current position. pointNextDomain advances past an IP
 * that failed, and setAvailableDomain moves a working IP to the front and resets the position, so
 * later requests start with the last known good IP. clone and copyValueTo duplicate the list,
 * position and preferred IP.
 */
package com.letv.dynamicconfig.httplib.http.utils;

import com.letv.dynamicconfig.httplib.http.LetvHttpLog;

import java.util.ArrayList;

public class HttpDomainManager {
	/**该域名的可用IP */
	private String mDomainIp;
	/**当前使用的IP在列表中的位置*/
	private int mCurrentIpPos = 0;
	/**
	 * 域名池，按优先级排列的IP列表
	 * */
	private ArrayList<String> mList;
	/**初始的IP列表*/
	private final String[] mDomainIps;
	
	public HttpDomainManager(String[] domainIps) {
		this.mDomainIps = domainIps;
	}
	
	public void initCurrentIpPos(){
		mCurrentIpPos = 0;
	}
	
	/**
	 * 根据返回值中的Ip，将证明该IP可用，于是设置该IP为首选
	 * */
	public synchronized void setAvailableDomain(String pDomain) {
		// Does nothing before getNextDomain has built the list, and nothing when pDomain is
		// already the preferred IP.
		if (mDomainIp == null || !mDomainIp.equals(pDomain)) {
			if(mList != null){
				mCurrentIpPos = 0;
				mDomainIp = pDomain;
				mList.remove(pDomain);
				mList.add(0,pDomain);
			}
		}
	}
	
	public synchronized void pointNextDomain(String domain) {
		// Advancing only when the failed IP is the current one keeps repeated failures reported
		// for the same IP from skipping two entries.
		if (mList != null && mList.size() > mCurrentIpPos && mList.get(mCurrentIpPos).equals(domain)) {
			mCurrentIpPos++;
			LetvHttpLog.Log("Http retry pointNextDomain pos = " + mCurrentIpPos + " domain = " + (mList.size() > mCurrentIpPos ? mList.get(mCurrentIpPos) : "Over array size"));
		}
	}

	public String getNextDomain() {
		String ip = null;
		if (mDomainIps != null) {
			synchronized (this) {
				if(mList == null){
					mList = new ArrayList<String>();
					for (String obj : mDomainIps) {
						mList.add(obj);
					}
				}
			}
			if(mList.size() > mCurrentIpPos){
				ip = mList.get(mCurrentIpPos);
			}
		}
		// Null when no IPs were given or the position has run past the end of the list.
		return ip;
	}
	
	public String getFirstAvailableDomain() {
		return (mList != null && mList.size() > 0)?mList.get(0):null;
	}

	@Override
	public synchronized HttpDomainManager clone() {
		HttpDomainManager manager = new HttpDomainManager(mDomainIps);
		copyValueTo(manager);
		return manager;
	}
	
	public synchronized void copyValueTo(HttpDomainManager manager){
		if (manager != null) {
			manager.mList = (mList!=null)?(ArrayList<String>)mList.clone():null;
			manager.mCurrentIpPos = mCurrentIpPos;
			manager.mDomainIp = mDomainIp;
		}
	}

}
