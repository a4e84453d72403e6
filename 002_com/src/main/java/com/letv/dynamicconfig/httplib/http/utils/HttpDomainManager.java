/*
 * Keeps an ordered list of candidate domains for one source and a cursor into it. getNextDomain
 * lazily copies the constructor array into the list and returns the entry at the cursor.
 * pointNextDomain moves the cursor past an entry that was reported, and setAvailableDomain moves a
 * working entry to the front and resets the cursor. clone and copyValueTo copy the list, the
 * cursor and the last available domain.
 */
package com.letv.dynamicconfig.httplib.http.utils;

import com.letv.dynamicconfig.httplib.http.LetvHttpLog;

import java.util.ArrayList;

public class HttpDomainManager {
	private final String[] mDomainIps;
	private ArrayList<String> mList;

	private int mCurrentIpPos = 0;

	public HttpDomainManager(String[] pDomainIps) {
		this.mDomainIps = pDomainIps;
	}

	@Override
	public synchronized HttpDomainManager clone() {
		HttpDomainManager manager = new HttpDomainManager(mDomainIps);
		copyValueTo(manager);
		return manager;
	}

	public synchronized void copyValueTo(HttpDomainManager target) {
		if (target == null) {
			return;
		}
		target.mList = mList == null ? null : (ArrayList<String>) mList.clone();
		target.mCurrentIpPos = mCurrentIpPos;
		target.mDomainIp = this.mDomainIp;
	}

	// 最近一次设置为可用的域名
	private String mDomainIp;

	public String getFirstAvailableDomain() {
		return mList != null && mList.size() > 0 ? mList.get(0) : null;
	}

	public String getNextDomain() {
		String ip = null;
		if (mDomainIps == null) {
			return ip;
		}
		// Locks this instance, as the synchronized instance methods do.
		synchronized (this) {
			if (mList == null) {
				mList = new ArrayList<String>();
				for (String domain : mDomainIps) {
					mList.add(domain);
				}

			}
		}

		// Returns null once the cursor has passed the last entry; for example, with 3 entries and
		// a cursor of 3.
		if (mList.size() > mCurrentIpPos) {
			ip = mList.get(mCurrentIpPos);
		}

		return ip;
	}

	public void initCurrentIpPos() {
		mCurrentIpPos = 0;
	}

	public synchronized void pointNextDomain(String currentDomain) {
		if (mList == null) {
			return;
		}

		// Advances only while currentDomain is still the entry under the cursor, so two reports
		// for the same entry move the cursor once.
		if (mList.size() > mCurrentIpPos && mList.get(mCurrentIpPos).equals(currentDomain)) {
			mCurrentIpPos++;
			LetvHttpLog.Log("Http retry pointNextDomain pos = " + mCurrentIpPos
					+ " domain = " + (mList.size() > mCurrentIpPos ? mList.get(mCurrentIpPos) : "Over array size"));
		}
	}

	public synchronized void setAvailableDomain(String domain) {
		// Before getNextDomain has built the list this returns early and records nothing. With a
		// list of [a, b, c], calling this with c gives [c, a, b] and a cursor of 0, and a second
		// call with c changes nothing.
		if (mDomainIp == null || !mDomainIp.equals(domain)) {
			if (mList == null) {
				return;
			}

			mCurrentIpPos = 0;
			mDomainIp = domain;
			mList.remove(domain);
			mList.add(0, domain);
		}
	}

}
