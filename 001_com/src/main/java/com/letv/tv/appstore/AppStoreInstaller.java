/*
 * Drives app-store download, update and install for one package name through the shared
 * AppStoreServiceManager singleton. init registers an AppStoreDownloadImpl with the manager under
 * that package name, then either reports an existing connection or starts binding. Each service
 * command first checks that the manager is bound and is silently skipped otherwise; exceptions
 * from the service are only logged. destory either tears everything down or leaves the download
 * running with the listener flagged as background.
 */
package com.letv.tv.appstore;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;

public class AppStoreInstaller {
    private static final String TAG = "AppStoreInstaller";
    private AppStoreDownloadImpl mDownloadListener;
    private long mDownloadId;
    private String mPackageName;
    private PackageInfo mPackageInfo;
    private boolean needBackgroud;
    private boolean inited;

    public AppStoreInstaller(String mPackageName) {
        // The download id is 0 and there is no listener, so nothing is registered with the manager
        // until init is called.
        this(mPackageName, 0, null);
    }

    public AppStoreInstaller(String mPackageName, long downloadId, AppStoreDownloadImpl listener) {
        this(mPackageName, downloadId, listener, false);
    }

    public AppStoreInstaller(String mPackageName, long mDownloadId, boolean needBackgroud) {
        this(mPackageName, mDownloadId, null, needBackgroud);
    }

    public AppStoreInstaller(String mPackageName, long mDownloadId, AppStoreDownloadImpl listener, boolean needBackgroud) {
        this.mPackageName = "";
        this.mPackageInfo = null;
        this.mDownloadId = 0;
        this.needBackgroud = false;
        this.inited = false;
        // The arguments replace the defaults set just above; a null listener leaves registration
        // to a later init call.
        this.mPackageName = mPackageName;
        this.mDownloadId = mDownloadId;
        this.needBackgroud = needBackgroud;
        if (listener != null) {
            init(listener);
        }
    }

    public void init(AppStoreDownloadImpl listener) {
        if (listener != null) {
            this.mDownloadListener = listener;
            AppStoreServiceManager.getInstance().addListener(this.mPackageName, this.mDownloadListener);
            // If the manager is already bound, onServiceConnect is called directly; otherwise only
            // a bind is requested here.
            if (getIsBind()) {
                this.mDownloadListener.onServiceConnect();
            } else {
                AppStoreServiceManager.getInstance().bind();
            }
            this.inited = true;
            // PackageInfo is present only if checkAppInstall ran before init, so it is copied to
            // the new listener now.
            if (this.mPackageInfo != null) {
                this.mDownloadListener.setPackageInfo(this.mPackageInfo);
            }
        }
    }

    public boolean checkAppInstall() {
        try {
            // A missing package throws NameNotFoundException, which ends up as a false result and
            // a null cached PackageInfo.
            this.mPackageInfo = ContextProvider.getApplicationContext().getPackageManager().getPackageInfo(this.mPackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            this.mPackageInfo = null;
            e.printStackTrace();
        }
        if (this.mPackageInfo == null) {
            return false;
        }
        if (this.mDownloadListener != null) {
            this.mDownloadListener.setPackageInfo(this.mPackageInfo);
        }
        return true;
    }

    public void checkUpdate() {
        if (checkAppInstall() && getIsBind()) {
            try {
                // Sends the installed versionCode and runs only when the app is installed and the
                // manager is bound.
                getServiceInterface().updateApp(this.mPackageName, this.mPackageInfo.versionCode);
            } catch (Exception e) {
                Logger.e(TAG, ": appstore updateApp error >>> " + e.getMessage());
            }
        }
    }

    public void startDownload() {
        if (getIsBind()) {
            try {
                getServiceInterface().installApp(this.mPackageName);
            } catch (Exception e) {
                Logger.e(TAG, ": appstore startDownload error >>> " + e.getMessage());
            }
        }
    }

    public void pauseDownload() {
        if (getIsBind()) {
            try {
                getServiceInterface().pauseDownloadForPkg(this.mPackageName);
            } catch (Exception e) {
                Logger.e(TAG, ": appstore pauseDownload error >>> " + e.getMessage());
            }
        }
    }

    public void resumeDownload() {
        if (getIsBind()) {
            try {
                getServiceInterface().resumeDownloadForPkg(this.mPackageName);
            } catch (Exception e) {
                Logger.e(TAG, ": appstore resumeDownload error >>> " + e.getMessage());
            }
        }
    }

    public void cancelDownload() {
        if (getIsBind()) {
            try {
                // Unlike the other commands this one uses the download id, which is 0 when the
                // one-argument constructor was used.
                getServiceInterface().cancelDownload(this.mDownloadId);
            } catch (Exception e) {
                Logger.e(TAG, ": appstore cancelDownload error >>> " + e.getMessage());
            }
        }
    }

    public void getPackageInfo() {
        if (getIsBind()) {
            try {
                // Only issues the request; no result is returned from this method.
                getServiceInterface().getAppInfo(this.mPackageName);
            } catch (Exception e) {
                Logger.e(TAG, ": appstore cancelDownload error >>> " + e.getMessage());
            }
        }
    }

    public void resetListener(AppStoreDownloadImpl newlistener) {
        // Unlike init, this neither binds nor calls onServiceConnect, and it does not copy the
        // cached PackageInfo to the new listener.
        this.mDownloadListener = newlistener;
        AppStoreServiceManager.getInstance().addListener(this.mPackageName, this.mDownloadListener);
    }

    public boolean getIsBind() {
        return AppStoreServiceManager.getInstance().isBind();
    }

    public AppStoreDownloadInterface getServiceInterface() {
        return AppStoreServiceManager.getInstance().getInterface();
    }

    public void destory() {
        destory(false);
    }

    public void destory(boolean cancelDown) {
        // Example: built with needBackgroud true, destory() skips this branch and only flags the
        // listener as background; destory(true), or needBackgroud false, cancels, unregisters and
        // clears the listener.
        if (cancelDown || !this.needBackgroud) {
            cancelDownload();
            AppStoreServiceManager.getInstance().removeListener(this.mPackageName);
            this.mDownloadListener = null;
            return;
        }
        this.mDownloadListener.setBackground(true);
    }

    /**
     * This method and restore dereference mDownloadListener, so they need a listener set by init
     * or resetListener that a teardown in destory has not cleared.
     */
    public boolean isOnBackgournd() {
        return this.mDownloadListener.isBackground();
    }

    public void restore() {
        this.mDownloadListener.setBackground(false);
        if (checkAppInstall()) {
            // An installed app is reported through the install callback, with null download info.
            this.mDownloadListener.onDownloadInstallSucess(null);
        }
    }
}
