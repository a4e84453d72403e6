/*
 * Posted by onPackageInstalled; unbinds on the main thread and shows nothing.
 */
package com.letv.download.manager;

final class UnbindRunnable implements Runnable {

    final DownloadCallback callback;

    UnbindRunnable(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.manager.unbind();
    }
}
