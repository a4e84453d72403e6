/*
 * Receives the remote service's listener events and forwards them to the main thread as small
 * Runnables that update the ProgressController or unbind. Most handlers ignore events whose
 * packageName differs from manager.packageName. onDownloadError also accepts a null name, and
 * onPackageRemoved and onPackageInstalled do not filter. Only onTaskPaused and onPackageUpdated
 * write manager fields directly on the calling thread; every other effect goes through the main
 * handler.
 */
package com.letv.download.manager;

import com.letv.download.aidl.DownloadListenerStub;
import com.letv.core.log.Logger2;
import com.letv.core.util.HandlerUtils2;
import com.letv.tvos.downloadprovider.DownloadAppInfo;

final class DownloadCallback extends DownloadListenerStub {

    final DownloadManager manager;

    DownloadCallback(DownloadManager manager) {
        this.manager = manager;
    }

    /**
     * Posts DownloadFinishedRunnable, which sets isFinished so that progress updates queued after
     * it are dropped.
     */
    @Override
    public final void onTaskFinished(DownloadAppInfo downloadAppInfo) {
        Logger2.info(DownloadManager.TAG, "---onDownloadInstallSucess---:" + downloadAppInfo.packageName);
        if (downloadAppInfo.packageName.equals(manager.packageName)) {
            HandlerUtils2.getMainHandler().post(new DownloadFinishedRunnable(this));
        }
    }

    /**
     * Copies fileSize into manager.downloadId, which cancelDownload later passes to pauseDownload.
     * This happens before the package check, so another package's event also overwrites it.
     * Statuses 194 and 195 post the waiting-for-network dialog; any other status posts a progress
     * snapshot.
     */
    @Override
    public final void onTaskPaused(DownloadAppInfo downloadAppInfo) {
        manager.downloadId = downloadAppInfo.fileSize;
        Logger2.info(DownloadManager.TAG, "---onDownloadRunning-----:" + downloadAppInfo.packageName +
                ", status:" + downloadAppInfo.status + " currentSize:" + downloadAppInfo.downloadedBytes
                + "totalSize:" + downloadAppInfo.startTime);
        if (downloadAppInfo.packageName.equals(manager.packageName)) {
            if ((downloadAppInfo.status != 194) && (downloadAppInfo.status != 195)) {
                HandlerUtils2.getMainHandler().post(new ProgressRunnable(this, downloadAppInfo));
            } else {
                Logger2.info(DownloadManager.TAG, "网络异常，等待网络畅通时自动下载");
                HandlerUtils2.getMainHandler().post(new NetworkWaitRunnable(this));
            }

        }
    }

    /**
     * A null packageName counts as a match, so an error with no package still shows the failure
     * dialog and unbinds.
     */
    @Override
    public final void onDownloadError(String packageName, int errorType, String description) {
        Logger2.info(DownloadManager.TAG, "-----下载地址获取失败------:");
        if (packageName == null || packageName.equals(manager.packageName)) {
            HandlerUtils2.getMainHandler().post(new ReportErrorRunnable(this));
        }
    }

    /**
     * errorCode is only logged; the failure dialog does not depend on it.
     */
    @Override
    public final void onTaskStateChanged(DownloadAppInfo downloadAppInfo, int errorCode) {
        Logger2.info(DownloadManager.TAG, "----onDownloadFailed------:" + downloadAppInfo.packageName + ", reasonCode:" + errorCode);
        if (downloadAppInfo.packageName.equals(manager.packageName)) {
            HandlerUtils2.getMainHandler().post(new DownloadFailedRunnable(this));
        }
    }

    /**
     * Posts the no-space dialog for any package name.
     */
    @Override
    public final void onPackageRemoved(String packageName) {
        Logger2.info(DownloadManager.TAG, "-----空间不足------:" + packageName);
        HandlerUtils2.getMainHandler().post(new SpaceShortageRunnable(this));
    }

    /**
     * Matching events show the install-failed dialog and unbind; errorCode is only logged.
     */
    @Override
    public final void onTaskProgress(DownloadAppInfo downloadAppInfo, int errorCode) {
        Logger2.info(DownloadManager.TAG, "----------onDownloadInstallFailed------------:" + downloadAppInfo.packageName + ", reasonCode:" + errorCode);
        if (downloadAppInfo.packageName.equals(manager.packageName)) {
            HandlerUtils2.getMainHandler().post(new InstallFailedRunnable(this));
        }
    }

    /**
     * The posted runnable sets isInstalling. After that, clear and cancelAndUnbind stop cancelling
     * the download.
     */
    @Override
    public final void onTaskAdded(DownloadAppInfo downloadAppInfo) {
        Logger2.info(DownloadManager.TAG, "-----onDownloadSucess-------:" + downloadAppInfo.packageName + "----------:status:" + downloadAppInfo.status);
        if (downloadAppInfo.packageName.equals(manager.packageName)) {
            HandlerUtils2.getMainHandler().post(new InstallStartRunnable(this));
        }
    }

    /**
     * Clears isFinished with no package check, so ProgressRunnable stops dropping updates for a
     * new run.
     */
    @Override
    public final void onPackageUpdated(String packageName) {
        Logger2.info(DownloadManager.TAG, "------onDownloadStart--------:packageName" + packageName);
        manager.isFinished = false;
    }

    /**
     * Unbinds without any dialog, whatever the package.
     */
    @Override
    public final void onPackageInstalled(String packageName) {
        Logger2.info(DownloadManager.TAG, "------没有可用的更新--------");
        HandlerUtils2.getMainHandler().post(new UnbindRunnable(this));
    }
}
