/*
 * Main-thread reaction to onPackageRemoved: shows the NO_SPACE dialog when a ProgressController is
 * set, then unbinds in every case.
 */
package com.letv.download.manager;

import com.letv.download.client.dialog.DialogType;

final class SpaceShortageRunnable implements Runnable {

    final DownloadCallback callback;

    SpaceShortageRunnable(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.manager.progressListener != null) {
            callback.manager.progressListener.showDialog(DialogType.NO_SPACE);
        }
        callback.manager.unbind();
    }
}
