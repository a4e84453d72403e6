/*
 * Stand-in for com.letv.downloads.down.ConnectDownlaodService, the download app's client helper
 * (the download app, com.letv.downloads, is not part of this program).
 */
package com.letv.downloads.down;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binds the download app's service ("com.letv.downloads.IDownLoadService"); downLoadService is
 * null until it is connected, and stays null where no such service is installed.
 */
public class ConnectDownlaodService {
    public static IDownloadService downLoadService;

    public static final ServiceConnection mDownServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downLoadService = IDownloadService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downLoadService = null;
        }
    };

    public static void connectDownload(Context context) {
        context.bindService(new Intent("com.letv.downloads.IDownLoadService").setPackage("com.letv.downloads"), mDownServiceConnection,
                Context.BIND_AUTO_CREATE);
    }
}
