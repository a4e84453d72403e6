/*
 * Completes the bind that startDownload starts. On connection it stores the service proxy,
 * registers a DownloadCallback that is reused across binds, keeps the registration id, then sends
 * the pending request. Disconnection only clears isBound.
 */
package com.letv.download.manager;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import com.letv.download.aidl.AppStoreDownloadStub;
import com.letv.core.log.Logger2;

final class DownloadServiceConnection implements ServiceConnection {

    final DownloadManager manager;

    DownloadServiceConnection(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName,
                                         IBinder service) {
        // Set before any remote call, so isBound stays true even if registerListener throws.
        manager.isBound = true;
        try {

            manager.downloadService = AppStoreDownloadStub.asInterface(service);

            // clear nulls downloadCallback, so a new one is made on the next bind.
            if (manager.downloadCallback == null) {
                manager.downloadCallback = new DownloadCallback(manager);
            }

            Logger2.info(DownloadManager.TAG, "onServiceConnected iService:" + manager.downloadService);
            manager.remoteTaskId = manager.downloadService.registerListener(manager.downloadCallback);
            // startDownload always leaves installOnBind false, so after it this goes to install.
            if (manager.installOnBind) {
                manager.installWithVersion(manager.packageName);
            } else {
                manager.install(manager.packageName);
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        Logger2.info(DownloadManager.TAG, "onServiceDisconnected");
        manager.isBound = false;
    }
}
