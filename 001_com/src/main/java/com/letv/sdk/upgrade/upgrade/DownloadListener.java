package com.letv.sdk.upgrade.upgrade;

import com.letv.sdk.upgrade.entity.UpgradeInfo;

/**
 * Progress and outcome of one package download.
 */
public interface DownloadListener {
    /**
     * Both values come from the downloader; this interface fixes no unit or upper bound for them.
     */
    void onProgressChanged(long progress, long total);

    void onDownloadSuccess(UpgradeInfo upgradeInfo);

    void onDownloadError(int error, UpgradeInfo upgradeInfo);

    void onURLChanged(String url);
}
