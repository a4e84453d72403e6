package com.letv.sdk.upgrade.upgrade;

import com.letv.sdk.upgrade.entity.UpgradeInfo;

/**
 * Progress and outcome of a widget package download, each call naming the widget package.
 */
public interface WidgetDownloadListener {
    /**
     * packageName tells apart the widgets whose downloads report through one listener.
     */
    void onProgressChanged(String packageName, long progress, long total);

    void onDownloadSuccess(String packageName, UpgradeInfo upgradeInfo);

    void onDownloadError(String packageName, int error, UpgradeInfo upgradeInfo);

    void onURLChanged(String packageName, String url);
}
