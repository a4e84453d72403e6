/*
 * Process-wide singleton that binds to a remote download service for one package per run and
 * tracks that run in package-private flags shared with the connection, callback and Runnable
 * classes. startDownload records the request and either binds or reuses the binding.
 * DownloadServiceConnection then registers DownloadCallback and sends the request. unbind ends a
 * run; clear also drops the singleton, so the next getInstance builds a new one.
 */
package com.letv.download.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.widget.Toast;
import com.letv.download.aidl.AppStoreDownloadInterface;
import com.letv.core.log.Logger2;
import com.letv.core.util.ContextHolder;
import com.letv.download.client.ResourceIds;
import com.letv.b.a.dialog.ProgressController;
import com.letv.b.a.inflater.InflaterProvider;
import com.letv.b.a.params.IntentParams2;

/**
 * letv app 管理器
 */
public class DownloadManager {

    static final String TAG = "DownloadManager";
    private String appKey;
    String packageName;
    private String appUrl;
    private int appId;
    /**
     * Selects installWithVersion over install when the service connects; startDownload resets it
     * to false.
     */
    boolean installOnBind;
    Intent intent;
    Context context;
    private Context resourceContext;
    boolean isCancelled;
    /**
     * Set by InstallStartRunnable and cleared by unbind. While it is true, startDownload refuses,
     * and clear and cancelAndUnbind skip cancelDownload.
     */
    boolean isInstalling;
    boolean isFinished;
    boolean isBound = false;
    boolean isCleared;
    private boolean autoStart = true;
    /**
     * Written by onTaskPaused from the task's fileSize and passed to pauseDownload by
     * cancelDownload; it stays 0 until that callback arrives.
     */
    long downloadId;
    private boolean isDownloading;
    /**
     * volatile, so the double-checked locking in getInstance never hands out a half-built object.
     */
    private static volatile DownloadManager instance;
    AppStoreDownloadInterface downloadService;
    /**
     * Id returned by registerListener; unbind passes it to the service's cancelDownload before
     * unbinding.
     */
    long remoteTaskId;
    DownloadCallback downloadCallback;
    ProgressController progressListener;
    private ManagerListener serviceListener;
    private DownloadServiceConnection serviceConnection;

    private DownloadManager(Context context, Context resourceContext) {
        this.context = context;
        this.resourceContext = resourceContext;
    }

    private static int getVersionCode(Context context, String packageName) {
        int code = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            if (info != null) {
                code = info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * The contexts are used only when no instance exists. Later calls ignore them until clear
     * nulls the singleton.
     */
    public static DownloadManager getInstance(Context context, Context resourceContext) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager(context, resourceContext);
                }
            }
        }
        return instance;
    }

    public final void clear() {
        Logger2.info(TAG, "clear");
        // A run that has reached install keeps going; only a plain download is cancelled.
        if (isDownloading && !isInstalling)
            cancelDownload();
        unbind();
        if (progressListener != null) {
            progressListener.dismiss();
        }
        InflaterProvider.reset();
        // Drops the singleton. This object keeps its state, so Runnables that still hold it see
        // isCleared set and progressListener null.
        instance = null;
        downloadCallback = null;
        progressListener = null;
        isCleared = true;
    }

    public final void startDownload(Intent intent, IntentParams2 mIntentParams2) {
        Logger2.info(TAG, "startDownload mIsStartDownload = " + isDownloading + ", mIsStartInstall = " + isInstalling);
        if (isDownloading || isInstalling) {
            Toast.makeText(context, resourceContext.getString(ResourceIds.downloadInProgress),
                    Toast.LENGTH_LONG).show();
            return;
        }
        serviceListener = null;
        this.intent = intent;
        packageName = mIntentParams2.getAppPackageName();
        appUrl = mIntentParams2.getLabel();
        appKey = mIntentParams2.getAppName();
        appId = mIntentParams2.getMinVersionCode();
        // Per-run flags are reset here so that a cancel or clear from an earlier run does not
        // suppress this run's progress and dialogs.
        installOnBind = false;
        isCancelled = false;
        isCleared = false;
        isDownloading = true;
        Logger2.info(TAG, "startDownload isBind = " + isBound);
        // An existing binding already has the listener registered, so the request goes straight to
        // install.
        if (isBound) {
            install(packageName);
        } else {
            serviceConnection = new DownloadServiceConnection(this);
            Intent iService = new Intent();
            iService.setAction("com.letv.tvos.appstore.AppStoreDownloadInterface");
            iService.setPackage("com.letv.tvos.appstore");
            // If binding fails, isDownloading is reset so later requests can proceed.
            if (!context.bindService(iService, serviceConnection, Context.BIND_AUTO_CREATE)) {
                isDownloading = false;
            }
        }
    }

    public final void setProgressListener(ProgressController progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Needs a connected downloadService. It passes packageName to removeDownload, and a
     * RemoteException is only printed.
     */
    public final void install(String packageName) {
        try {
            downloadService.removeDownload(packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public final void unbind() {

        // Does nothing unless bound with the connection, service and context all present. The
        // remote cancel comes first, and if it fails, unbinding and the flag resets still happen.
        if (isBound) {
            if (serviceConnection != null && downloadService != null && context != null) {
                try {
                    downloadService.cancelDownload(remoteTaskId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                context.unbindService(serviceConnection);
                isInstalling = false;
                isDownloading = false;
                isBound = false;
            }
        }
    }

    /**
     * Sends the locally installed version code of packageName, or 0 if it is not installed,
     * through updateState.
     */
    public final void installWithVersion(String packageName) {
        try {
            int versionCode = getVersionCode(ContextHolder.getContext(), packageName);
            Logger2.info(TAG, "versionCode:" + versionCode + ", pkgName:" + packageName);
            downloadService.updateState(packageName, versionCode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * The flags change before the remote call, so the run counts as cancelled even when the
     * service is missing or pauseDownload throws.
     */
    public final void cancelDownload() {
        try {
            isCancelled = true;
            isDownloading = false;
            Logger2.info(TAG, "cancel_download--downloadId:" + downloadId);
            if (downloadService != null) {
                downloadService.pauseDownload(downloadId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final DownloadActions getActions() {
        return new DownloadActionsImpl(this);
    }

}
