/*
 * Makes sure the payment app is installed and current, using an app-store installer service.
 * update() posts initialization to the UI thread after 100 ms. Once the service connects, the code
 * runs an update check if the package is installed, or starts a download if it is not. Store
 * callbacks set one shared flag, which checkNewVersion and hasNewVersion read later. The flag
 * starts false, so until a callback sets it both treat the app as needing an update.
 */
package com.letv.tv.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.R;
import com.letv.tv.appstore.AppStoreDownloadImpl;
import com.letv.tv.appstore.AppStoreInstaller;
import com.letv.tv.receiver.LePayReceiver;
import com.letv.tvos.downloadprovider.DownloadAppInfo;

public final class LePayUpdateUtil {

    public static final String lePayPackageName = "com.le.lepay.tv";
    /**
     * Created lazily in the synchronized getInstance, so concurrent first calls get the same
     * object.
     */
    private static LePayUpdateUtil thirdAppUpdate;
    /**
     * Set true after a successful install or when the store reports no update. It is false at
     * start and when the store reports an available update.
     */
    private boolean isNewVersion = false;
    private AppStoreInstaller mAppStoreInstaller;

    public static synchronized LePayUpdateUtil getInstance() {
        if (thirdAppUpdate == null) {
            thirdAppUpdate = new LePayUpdateUtil();
        }
        return thirdAppUpdate;
    }

    public void update() {
        // Each call builds a new installer on the UI thread handler and replaces the previous one.
        HandlerUtils.getUiThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.print("LePayUpdateUtil", "\u5f00\u59cb\u5904\u7406\u4e50\u8d2dapp\u66f4\u65b0\uff01");
                initInstaller();
            }
        }, 100);
    }

    private void initInstaller() {
        mAppStoreInstaller = new AppStoreInstaller(lePayPackageName, 907775, true);//版本号907775
        mAppStoreInstaller.init(new AppStoreDownloadImpl() {

            @Override
            public void onServiceConnect() {
                Logger.print("LePayUpdateUtil", "onServiceConnect");
                startCheck();
            }

            @Override
            public void onServiceConnectFailed() {
                Logger.print("LePayUpdateUtil", "onServiceConnectFailed");
            }

            /**
             * 下载的进度
             */
            @Override
            public boolean onDownloadprogress(double t) {
                Logger.print("LePayUpdateUtil", "onDownloadProgress");
                return true;
            }

            /**
             * 下载完成
             */
            @Override
            public boolean onDownloadSuccess(DownloadAppInfo appInfo) {
                Logger.print("LePayUpdateUtil", "onDownloadSuccess");
                return true;
            }

            /**
             * 安装
             */
            @Override
            public boolean onDownloadInstallSucess(DownloadAppInfo appInfo) {
                Logger.print("LePayUpdateUtil", "onDownloadInstallSucess");
                isNewVersion = true;
                return true;
            }

            /**
             * 非最新版本
             */
            @Override
            public boolean onGetAppCanUpdate(String appName) {
                Logger.print("LePayUpdateUtil", "onGetAppCanUpdate");
                isNewVersion = false;
                return true;
            }

            /**
             * 已经是最新版本
             */
            @Override
            public boolean onUpdateUnused(String appName) {
                Logger.print("LePayUpdateUtil", "onUpdateUnused");
                isNewVersion = true;
                return true;
            }

            /**
             * 获得app信息（名称、图标..）
             */
            @Override
            public boolean onGetAppInfoSuccess(DownloadAppInfo appInfo) {
                Logger.print("LePayUpdateUtil", "onGetAppInfoSuccess");
                return true;
            }
        });
    }

    private void startCheck() {
        // For an installed package, the update check's outcome arrives through onGetAppCanUpdate
        // or onUpdateUnused. A missing package goes straight to download, and a finished install
        // arrives through onDownloadInstallSucess.
        if (mAppStoreInstaller.checkAppInstall()) {
            Logger.print("LePayUpdateUtil", "\u5df2\u5b89\u88c5");
            mAppStoreInstaller.checkUpdate();
        } else {
            Logger.print("LePayUpdateUtil", "\u672a\u5b89\u88c5");
            mAppStoreInstaller.startDownload();
        }
    }

    public String getLePayReceiverFilterName(Context context) {
        String filterName = "";
        ComponentName cn = new ComponentName(context, LePayReceiver.class);
        try {
            // Reads the filterName entry from the meta-data declared on LePayReceiver. If the
            // receiver is not found, the empty default is returned.
            filterName = context.getPackageManager().getReceiverInfo(cn, PackageManager.GET_META_DATA).metaData.getString(
                    "filterName");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return filterName;
    }

    public void checkNewVersion(Context context) {
        // The toast shows whenever the flag is false, including before any store callback has run.
        if (!isNewVersion) {
            Toast.makeText(context, R.string.lepay_update_goto_store, Toast.LENGTH_SHORT).show();
        }
    }

    public Boolean hasNewVersion() {
        // Returns the inverted flag: true unless an install succeeded or the store reported that
        // no update was needed.
        return !isNewVersion;
    }

}
