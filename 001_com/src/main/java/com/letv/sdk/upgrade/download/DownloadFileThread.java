/*
 * Downloads one package by trying a list of URLs in order until one yields a file. Each URL is
 * stored in the shared parameters before writeNetworkStreamToFile2() runs. The listener is told
 * about each switch after the first, and a user pause ends the loop at once instead of trying the
 * next URL.
 */
package com.letv.sdk.upgrade.download;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.letv.sdk.upgrade.upgrade.DownloadListener;

import java.io.File;
import java.util.List;

/**
 * 下载单个文件，依次尝试各个url
 */
class DownloadFileThread extends AbstractDownloadFileThread {

    /**
     * The URLs are tried in list order. An empty list makes downloadFile() return null, which
     * run() reports as IO_ERROR.
     */
    private final List<String> urls;

    public DownloadFileThread(@NonNull DownloadParameters downloadParameters, @NonNull List<String> urls, DownloadListener listener) {
        super(downloadParameters, listener);
        this.urls = urls;
    }

    @Nullable
    @Override
    protected File downloadFile() throws UpgradeException {
        File downloadedFile = null;
        boolean firstUrl = true;
        for (String url : urls) {
            setUrl(url);
            if (firstUrl) {
                firstUrl = false;
            } else {
                notifyUrlChanged(url);
            }
            try {
                // 按照url地址开始下载
                downloadedFile = writeNetworkStreamToFile2();
            } catch (UpgradeException e) {
                // Any failure other than a pause is only logged, and the next URL is tried. If
                // every URL fails, the last status is lost and null is returned.
                if (e.getState() == DownloadStatus.PAUSED_BY_USER) {
                    logger.i("Downloading is cancelled.");
                    throw e;
                } else {
                    logger.w("Error when downloading, url: " + url + ", error: " + e);
                }
            }

            if (downloadedFile != null) {
                break;
            }
        }

        return downloadedFile;
    }
}
