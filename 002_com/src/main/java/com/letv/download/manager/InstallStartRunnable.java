/*
 * Marks the manager installing before anything else, so later cancels are skipped. It then shows
 * the progress controller unless the run was cancelled or cleared.
 */
package com.letv.download.manager;

final class InstallStartRunnable implements Runnable {

    final DownloadCallback callback;

    InstallStartRunnable(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.manager.isInstalling = true;
        if (!callback.manager.isCancelled && !callback.manager.isCleared && callback.manager.progressListener != null) {
            callback.manager.progressListener.show();
        }
    }
}
