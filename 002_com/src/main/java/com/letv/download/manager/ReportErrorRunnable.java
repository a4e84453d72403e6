/*
 * Main-thread reaction to onDownloadError: shows DOWNLOAD_FAILED when a ProgressController is set,
 * then unbinds from the service regardless.
 */
package com.letv.download.manager;

import com.letv.download.client.dialog.DialogType;

final class ReportErrorRunnable implements Runnable {

    final DownloadCallback callback;

    ReportErrorRunnable(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.manager.progressListener != null) {
            callback.manager.progressListener.showDialog(DialogType.DOWNLOAD_FAILED);
        }
        callback.manager.unbind();
    }
}
