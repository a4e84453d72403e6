/*
 * Download thread that works through a list of node urls, moving to the next one when an attempt
 * fails, until one attempt produces a file.
 */
package com.letv.sdk.upgrade.download;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.letv.sdk.upgrade.upgrade.DownloadListener;

import java.io.File;
import java.util.List;

class G3DownloadFileThread extends AbstractDownloadFileThread {


    @NonNull
    private final List<String> urls;

    public G3DownloadFileThread(@NonNull DownloadParameters parameters, @NonNull List<String> urls, DownloadListener downloadListener) {
        super(parameters, downloadListener);
        this.urls = urls;
    }

    /**
     * Tries each url in turn until one of them yields a downloaded file.
     */
    @Nullable
    @Override
    protected File downloadFile() throws UpgradeException {
        File downloadedfile = null;
        boolean isFirst = true;
        for (String url: urls) {
            // The current url is set on the base class before each attempt, and every url after
            // the first is also reported through notifyUrlChanged.
            super.setUrl(url);
            if (!isFirst) {
                notifyUrlChanged(url);
            } else {
                isFirst = false;
            }
            logger.i("Downloading is first ==>" + isFirst);



            try {
                downloadedfile = writeNetworkStreamToFile2();

            } catch (UpgradeException e) {
                // A user pause ends the loop and is rethrown; any other failure is logged and the
                // next url is tried.
                if (e.getState() == DownloadStatus.PAUSED_BY_USER) {
                    logger.i("Downloading is cancelled.");
                    throw e;

                }
                logger.w("Error when downloading, url: " + url + ", error: " + e);

            }
            if (null != downloadedfile) {
                break;
            }
        }
        // Null when every url failed or the list was empty.
        return downloadedfile;
    }
}
