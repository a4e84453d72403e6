/*
 * Static app identity values for requests and logs: a fixed version code and name, the package
 * name and User-Agent cached after first use, device values taken from DevicesUtils, plus a check
 * whether a given activity is at the top of the running task.
 */
package com.letv.core.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.letv.core.config.AppConfigImpl;
import com.letv.core.log.Logger;

import java.util.List;

/**
 * 系统配置
 */
public class AppConfigUtils extends AppConfigImpl {

    private static String sUserAgent = null;
    private static String appPackageName;

    public static int getVersionCode() {
        // Fixed constants, not read from the package manager; getAppVersionCode and
        // getAppVersionName return the same values.
        return 3050705;
    }

    public static int getPDevType() {
        return DevicesUtils.getPDevType();
    }

    public static String getVersionName() {
        return "3.5.7.5.07";
    }

    public static String getPackageName() {
        if (appPackageName == null) {
            appPackageName = ContextProvider.getApplication().getPackageName();
            Logger.i("AppConfigUtils", "getAppPackageName :" + appPackageName);
        }
        return appPackageName;
    }

    public static int getAppVersionCode() {
        return getVersionCode();
    }

    public static String getAppVersionName() {
        return getVersionName();
    }

    public static String getAppPackageName() {
        return getPackageName();
    }

    /** The device model, sent as terminalSeries. */
    public static String getTerminalSeries() {
        return DevicesUtils.getDeviceModel();
    }

    public static String getDeviceSign() {
        return DevicesUtils.getDeviceSign();
    }

    /** The application's label. */
    public static String getAppName() {
        Context context = ContextProvider.getApplication();
        // Resolves the label through the package manager on each call; nothing is cached.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 判断指定的Activity是否正在运行
     *
     * @param className
     * @return true 表示应用在前台运行, false 表示应用不在前台运行
     */
    public static boolean isForeground(String className) {
        Logger.i("AppConfigUtils", "isForeground className: " + className);
        if (TextUtils.isEmpty(className))
            return false;

        ActivityManager am = (ActivityManager) ContextProvider.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) returns at most the most recent task, so only its top activity is
        // compared, by exact full class name.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }

        return false;
    }

    // User-Agent标识
    public static String getUserAgent() {
        if (sUserAgent == null) {
            // Built once from the package name, version name and getBsChannel from the
            // AppConfigImpl base, then joined with the http.agent system property, giving
            // "<package>_3.5.7.5.07_<channel>-<http.agent>", with nothing after the dash when that
            // property is unset; a later channel change is not reflected.
            String platformTag = getPackageName() + "_" + getVersionName() + "_" + getBsChannel();
            sUserAgent = platformTag + "-" + System.getProperty("http.agent", "");
        }
        return sUserAgent;
    }
}
