/*
 * Static helpers that check whether a package is present, hand an APK file to the system
 * installer, open the cloud-disk app by its explicit component, and start that app's APK download
 * through DownLoadManager. The two launch helpers return false instead of throwing when no
 * activity matches.
 */
package com.letv.tv.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DownLoadManager;
import com.letv.core.utils.StringUtils;

import java.io.File;

public class ExtensionPackageUtils {

    /**
     * Paired with the activity name below to build the explicit launch component.
     */
    public static final String PACKAGE_NAME_TV_CLOUD_STORAGE = "com.letv.lecloud.disk";
    private static final String MAIN_ACTIVITY_TV_CLOUD_STORAGE = "com.letv.lecloud.disk.activity.SplashActivity";
    private static final String DOWNLOAD_URL_CLOUD_TV = "http://downloads.example/down/tvapk/201409/v1.0.0/LeDiskTV1.1.0_weibo.apk";
    private static final String DOWNLOAD_FILE_NAME_CLOUD_TV = "LeDiskTV1.1.0_weibo.apk";

    /**
     * 检测对应包名的APK是否存在
     */
    public static boolean checkAppInstalled(String packagename) {
        boolean installed = false;
        if (!StringUtils.isStringEmpty(packagename)) {
            try {
                // The call is used only for its exception: a found package makes the result true,
                // and NameNotFoundException leaves it false. A null or empty name skips the lookup
                // and also gives false.
                ContextProvider.getApplicationContext().getPackageManager().getApplicationInfo(packagename, PackageManager.GET_UNINSTALLED_PACKAGES);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return installed;
    }

    public static boolean installApk(Context context, String apkFile) {
        boolean installed = false;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(apkFile)), "application/vnd.android.package-archive");
            // True means the installer screen was started, not that installation finished. Only
            // ActivityNotFoundException becomes false; other exceptions propagate.
            context.startActivity(intent);
            installed = true;
        } catch (ActivityNotFoundException e) {
        }
        return installed;
    }

    /**
     * 启动云盘
     */
    public static boolean launchCloudTV(Context context) {
        ComponentName componentName = new ComponentName(PACKAGE_NAME_TV_CLOUD_STORAGE, MAIN_ACTIVITY_TV_CLOUD_STORAGE);
        Intent intent = new Intent();
        intent.setComponent(componentName);
        boolean start = false;
        try {
            // The component is explicit, so a missing app or activity raises
            // ActivityNotFoundException, which is returned as false.
            context.startActivity(intent);
            start = true;
        } catch (ActivityNotFoundException e) {
        }
        return start;
    }

    public static void downloadCloudTVApk(DownLoadManager.DownloadTaskCallBack downloadTaskCallBack) {
        // Progress and result reach the caller only through the supplied callback.
        DownLoadManager.getDownLoadManager().downloadfile(DOWNLOAD_URL_CLOUD_TV, DOWNLOAD_FILE_NAME_CLOUD_TV, downloadTaskCallBack);
    }

}
