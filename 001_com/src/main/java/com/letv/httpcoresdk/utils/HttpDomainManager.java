/*
 * Keeps an ordered list of candidate addresses for one domain plus a cursor into it. Callers fetch
 * the current address, step past one that failed, or promote one that worked to the front. The
 * list is copied lazily from the constructor array on the first getNextDomain call; before that,
 * setAvailableDomain does nothing and getFirstAvailableDomain returns null.
 */
package com.letv.httpcoresdk.utils;

import com.letv.httpcoresdk.http.LetvHttpLog;

import java.util.ArrayList;

public class HttpDomainManager {
	private final String[] mDomainIps;
	private int mCurrentIpPos = 0;
	private ArrayList<String> mList;
	private String mDomainIp;

	public HttpDomainManager(String[] domainIps) {
		mDomainIps = domainIps;
	}

	public void initCurrentIpPos() {
		mCurrentIpPos = 0;
	}

	public synchronized void setAvailableDomain(String domain) {
		if (mDomainIp != null && mDomainIp.equals(domain)) {
			return;
		}
		if (mList != null) {
			mCurrentIpPos = 0;
			mDomainIp = domain;
			mList.remove(domain);
			// Example: list [a,b,c] with the cursor at 2; setAvailableDomain("c") gives [c,a,b]
			// with the cursor at 0.
			mList.add(0, domain);
		}
	}

	/**
	 * @Title: pointNextDomain
	 * @Description: 一个域名使用完需要切换下一个地址时调用此方法
	 */
	public synchronized void pointNextDomain(String domain) {
		// The cursor advances only if the reported address is the current one, so two callers
		// reporting the same failure move it once.
		if (mList != null && mList.size() > mCurrentIpPos
				&& mList.get(mCurrentIpPos).equals(domain)) {
			mCurrentIpPos++;
			LetvHttpLog.d("Http retry pointNextDomain pos = "
					+ mCurrentIpPos
					+ " domain = "
					+ (mList.size() > mCurrentIpPos ? mList.get(mCurrentIpPos)
							: "Over array size"));
		}
	}

	/**
	 * @Title: getNextDomain
	 * @Description: 获取域名
	 */
	public String getNextDomain() {
		String domain = null;
		if (mDomainIps != null) {
			synchronized (this) {
				if (mList == null) {
					mList = new ArrayList<String>();
					for (String temp : mDomainIps) {
						mList.add(temp);
					}
				}
			}
			// Once the cursor passes the end, null is returned until initCurrentIpPos or
			// setAvailableDomain resets it.
			if (mList.size() > mCurrentIpPos) {
				domain = mList.get(mCurrentIpPos);
			}
		}
		return domain;
	}

	/**
	 * @Title: getFirstAvailableDomain
	 * @Description: 获取第一个可用域名
	 */
	public String getFirstAvailableDomain() {
		if (mList != null && mList.size() > 0) {
			return mList.get(0);
		}
		return null;
	}
}
