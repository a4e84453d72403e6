/*
 * Default download listener holding a background flag and an optional PackageInfo. Connection
 * callbacks do nothing. The progress, success and install callbacks return the current background
 * flag, while the start, app-info and update callbacks always return false.
 */
package com.letv.tv.appstore;

import android.content.pm.PackageInfo;

import com.letv.tvos.downloadprovider.DownloadAppInfo;

public class AppStoreDownloadImpl implements IAppStoreDownload {
    /**
     * Set to true by AppStoreInstaller.destory when the download is kept running in the
     * background, and set back to false by restore.
     */
    private boolean isBackground = false;
    private PackageInfo mPackageInfo = null;

    public void setBackground(boolean isBackground) {
        this.isBackground = isBackground;
    }

    public boolean isBackground() {
        return this.isBackground;
    }

    public PackageInfo getPackageInfo() {
        return this.mPackageInfo;
    }

    public void setPackageInfo(PackageInfo mPackageInfo) {
        this.mPackageInfo = mPackageInfo;
    }

    public void onServiceConnect() {
    }

    public void onServiceConnectFailed() {
    }

    public boolean onDownloadStart(String str) {
        return false;
    }

    public boolean onDownloadprogress(double progress) {
        return this.isBackground;
    }

    public boolean onDownloadSuccess(DownloadAppInfo download) {
        return this.isBackground;
    }

    public boolean onDownloadInstallSucess(DownloadAppInfo download) {
        return this.isBackground;
    }

    public boolean onGetAppInfoSuccess(DownloadAppInfo download) {
        return false;
    }

    public boolean onGetAppInfoFailure(DownloadAppInfo download) {
        return false;
    }

    public boolean onGetAppCanUpdate(String str) {
        return false;
    }

    public boolean onUpdateUnused(String str) {
        return false;
    }
}
