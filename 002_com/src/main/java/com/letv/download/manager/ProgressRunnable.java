/*
 * Hands one progress snapshot to the controller on the main thread, and drops it once the run is
 * cancelled, cleared or finished.
 */
package com.letv.download.manager;

import com.letv.core.log.Logger2;
import com.letv.tvos.downloadprovider.DownloadAppInfo;

final class ProgressRunnable implements Runnable {

    final DownloadCallback callback;
    final DownloadAppInfo info;

    ProgressRunnable(DownloadCallback callback, DownloadAppInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public final void run() {
        if (callback.manager.isCancelled || callback.manager.isCleared || callback.manager.isFinished) {
            Logger2.info(DownloadManager.TAG, "mIsCancel = " + callback.manager.isCancelled +
                    ",mIsClear = " + callback.manager.isCleared + ",mIsFinished = " + callback.manager.isFinished);
            return;
        }
        if (callback.manager.progressListener != null) {
            // Both longs are cast to int, keeping only the low 32 bits, so 3,000,000,000 becomes
            // -1,294,967,296. The second argument is startTime, which the callback logs as
            // totalSize.
            callback.manager.progressListener.updateProgress((int) info.downloadedBytes, (int) info.startTime);
        }
    }
}
