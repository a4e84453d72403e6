/*
 * Handles a finished task on the main thread. It sets isFinished first, so any ProgressRunnable
 * still queued returns early, then shows INSTALL_SUCCESS if a controller is set, then unbinds.
 */
package com.letv.download.manager;

import com.letv.download.client.dialog.DialogType;

final class DownloadFinishedRunnable implements Runnable {

    final DownloadCallback callback;

    DownloadFinishedRunnable(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.manager.isFinished = true;
        if (callback.manager.progressListener != null) {
            callback.manager.progressListener.showDialog(DialogType.INSTALL_SUCCESS);
        }
        callback.manager.unbind();
    }
}
