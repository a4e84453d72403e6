/*
 * On the main thread, shows the INSTALL_FAILED dialog when a ProgressController is set, then
 * unbinds from the download service in every case.
 */
package com.letv.download.manager;

import com.letv.download.client.dialog.DialogType;

final class InstallFailedRunnable implements Runnable {

    final DownloadCallback callback;

    InstallFailedRunnable(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.manager.progressListener != null) {
            callback.manager.progressListener.showDialog(DialogType.INSTALL_FAILED);
        }
        callback.manager.unbind();
    }
}
