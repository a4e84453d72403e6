/*
 * Stand-in for com.letv.downloads.down.IDownloadService, the download app's service interface (the
 * download app, com.letv.downloads, is not part of this program).
 */
package com.letv.downloads.down;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The download service's call: add a file to download; the answer is the service's result code
 * (1 added; DownloadMsgUtil reads the others).
 */
public interface IDownloadService extends IInterface {

    int downloadFile(String packageName, String taskId, String savePath, String fileName, String fileType,
            String request, String extra, boolean autoStart) throws RemoteException;

    /** A service in this process hands over itself; no other binder is understood. */
    abstract class Stub extends Binder implements IDownloadService {
        private static final String DESCRIPTOR = "com.letv.downloads.down.IDownloadService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDownloadService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDownloadService ? (IDownloadService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
