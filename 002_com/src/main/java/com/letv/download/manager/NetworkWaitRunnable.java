/*
 * Shows the WAITING_FOR_NETWORK dialog on the main thread and, unlike the failure runnables, keeps
 * the service bound.
 */
package com.letv.download.manager;

import com.letv.download.client.dialog.DialogType;

final class NetworkWaitRunnable implements Runnable {

    final DownloadCallback callback;

    NetworkWaitRunnable(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.manager.progressListener != null) {
            callback.manager.progressListener.showDialog(DialogType.WAITING_FOR_NETWORK);
        }
    }
}
