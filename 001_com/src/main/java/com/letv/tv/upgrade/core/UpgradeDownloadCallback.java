/*
 * Receives download start, throttled progress, success or error code, and install failure for an
 * upgrade package.
 */
package com.letv.tv.upgrade.core;

/**
 * 升级下载监测
 */

public interface UpgradeDownloadCallback {

    void onDownloadStart();

    void onProgressChanged(long progress, long maxProgress);

    void onDownloadSuccess();

    void onDownloadError(int errorCode);

    void onInstallError();

}
