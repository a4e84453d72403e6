/*
 * Picks the upgrade host from the app type and optionally holds a list of IPs for that host. The
 * IP list stays null, and polling stays off, until setUpgradeDomainIps is called. Requests read
 * the IPs in their constructors, so the list has to be set before any request is built.
 */
package com.letv.sdk.upgrade.httpentity;

import android.support.annotation.NonNull;

public class UpgradeDomain {
    private String mUpgradeDomain;
    private String[] mUpgradeDomainIps;
    private boolean mIsNeedIpPolling = false;
    private final int mAppType;

    public UpgradeDomain(int appType) {
        mAppType = appType;
        // The host is fixed here from the app type and cannot be changed afterwards.
        setAppType(appType);
    }

    public void setUpgradeDomainIps(@NonNull String[] ips) {
        // Checked at run time too, because the @NonNull annotation alone does not block null.
        if (ips == null || ips.length == 0) {
            throw new IllegalArgumentException("Param 'ips' of setUpgradeDomainIps SHOULD NOT be null or empty");
        }
        mUpgradeDomainIps = ips;
        // Supplying IPs is the only way to switch polling on; it stays on from then on.
        mIsNeedIpPolling = true;
    }

    public String getUpgradeDomain() {
        return mUpgradeDomain;
    }

    public String[] getUpgradeDomainIps() {
        return mUpgradeDomainIps;
    }

    public boolean isNeedIpPolling() {
        return mIsNeedIpPolling;
    }

    private void setAppType(int appType) {
        // app type 3 has its own upgrade host
        if (appType == 3) {
            mUpgradeDomain = "https://upgrade-alt.example/";
        } else {
            mUpgradeDomain = "https://upgrade-default.example/";
        }
    }

    public int getAppType() {
        return mAppType;
    }

    @Override
    public String toString() {
        return "{" +
                "mUpgradeDomain='" + getUpgradeDomain() + '\'' +
                '}';
    }
}
