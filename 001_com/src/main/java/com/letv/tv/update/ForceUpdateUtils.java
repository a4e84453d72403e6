/*
 * Keeps the current and latest versions of the TV app and of the system ROM in static fields,
 * decides whether a ROM upgrade is due, and sends the user into an upgrade flow. The current TV
 * version comes from TerminalUtils and the current ROM version from the output of a getprop
 * command; both are read lazily and cached. The two latest versions are only ever filled in
 * through their setters. isNeedUpdateRom compares the parts of two ROM version names that start at
 * "V". runApp opens the system upgrade package, exitApp shuts this app down, and the four
 * recommend/force methods each put an update fragment into the play layout, passing the update
 * extras along.
 */
package com.letv.tv.update;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;

import com.letv.core.util.TerminalUtils;
import com.letv.tv.player.R;
import com.letv.tv.activity.FragmentUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Name: ForceUpdateUtils TODO：强制升级工具类
 */
public class ForceUpdateUtils {

    private static final String TAG = "ForceUpdateUtils";

    /**
     * UPDATE_ROM_APP_PACKAGE TODO：系统升级apk包名
     */
    public static final String UPDATE_ROM_APP_PACKAGE = "com.letv.systemupgrade";
    /**
     * TERMINAL_ENTER_MODEL TODO：终端型号
     */
    public static final String TERMINAL_ENTER_MODEL = "terminalEnterModel";
    /**
     * curTVVersion TODO：当前TV版本号
     */
    private static String curTVVersion = null;
    /**
     * newTVVersion TODO：最新TV版本号
     */
    private static String newTVVersion = null;
    /**
     * curRomVersion TODO：当前ROM版本号
     */
    private static String curRomVersion = null;
    /**
     * newRomVersion TODO：最新ROM版本号
     */
    private static String newRomVersion = null;

    /**
     * getCurTVVersion TODO：获取当前TV版本号
     * 
     * @param context
     * @return
     */
    public static String getCurTVVersion(Context context) {
        // Lazy cache: only the first call reads the version name, so later calls return it even
        // when given another context; setCurTVVersion can overwrite it, and setting null makes the
        // next call read it again.
        if (null == curTVVersion) {
            curTVVersion = TerminalUtils.getAppVersionName(context);
        }
        return curTVVersion;
    }

    /**
     * setCurTVVersion TODO：设置当前TV版本号
     * 
     * @param curTVVersion
     */
    public static void setCurTVVersion(String curTVVersion) {
        ForceUpdateUtils.curTVVersion = curTVVersion;
    }

    /**
     * getNewTVVersion TODO：获取最新TV版本号
     * 
     * @return
     */
    public static String getNewTVVersion() {
        // Null until setNewTVVersion is called; nothing in this class fills it in.
        return newTVVersion;
    }

    /**
     * setNewTVVersion TODO：设置最新TV版本号
     * 
     * @param newTVVersion
     */
    public static void setNewTVVersion(String newTVVersion) {
        ForceUpdateUtils.newTVVersion = newTVVersion;
    }

    /**
     * getCurRomVersion TODO：获取当前ROM版本号
     * 
     * @return
     */
    public static String getCurRomVersion() {
        // callCmd returns null when no line matches, so the lookup runs again on the next call; on
        // an exception it returns "", which is cached and never read again.
        if (null == curRomVersion) {
            // getprop with no arguments lists every property, and callCmd keeps the first line
            // that contains the key.
            curRomVersion = callCmd("getprop", "ro.letv.release.version");
            if (null != curRomVersion && curRomVersion.length() > 0 && curRomVersion.contains("ro.letv.release.version")) {
                // Example: "[ro.letv.release.version]: [V1.2]" splits on ":" into " [V1.2]", and
                // the text between the brackets gives "V1.2".
                curRomVersion = curRomVersion.split(":")[1];
                curRomVersion = curRomVersion.substring(curRomVersion.indexOf("[") + 1, curRomVersion.indexOf("]"));
            }
        }
        return curRomVersion;
    }

    /**
     * getNewRomVersion TODO：获取最新ROM版本号
     * 
     * @return
     */
    public static String getNewRomVersion() {
        return newRomVersion;
    }

    /**
     * setNewRomVersion TODO：设置最新ROM版本号
     * 
     * @param newRomVersion
     */
    public static void setNewRomVersion(String newRomVersion) {
        ForceUpdateUtils.newRomVersion = newRomVersion;
    }

    /**
     * isNeedUpdateRom TODO：判断是否需要升级ROM
     * 
     * @param curRomVersion
     *            当前ROM版本号
     * @param newRomVersion
     *            最新ROM版本号
     * @return
     */
    public static boolean isNeedUpdateRom(String curRomVersion, String newRomVersion) {
        // The null checks come first so that getRomVersionCode is never called on null; both names
        // must contain "V". The codes are compared character by character, ignoring case, not as
        // numbers: "v1.2" against "V1.3" gives true.
        if (null != curRomVersion && null != newRomVersion && null != getRomVersionCode(curRomVersion) && null != getRomVersionCode(newRomVersion) && getRomVersionCode(curRomVersion).compareToIgnoreCase(getRomVersionCode(newRomVersion)) < 0) {
            return true;
        }
        return false;
    }

    /**
     * getRomVersionCode TODO：获取ROM版本号中的VCode
     * 
     * @param versionName
     * @return
     */
    public static String getRomVersionCode(String versionName) {
        // Keeps everything from the first "V" to the end, e.g. "X_V1.2" gives "V1.2"; returns null
        // when there is no "V".
        return versionName.indexOf("V") != -1 ? versionName.substring(versionName.indexOf("V"), versionName.length()) : null;
    }

    /**
     * callCmd TODO：通过执行终端命令获取输出
     * 
     * @param cmd
     * @param filter
     * @return 第一行包含filter的输出，没有时为null
     */
    public static String callCmd(String cmd, String filter) {
        // Starts as "" so that a failing command returns "" rather than null.
        String result = "";
        String line = "";
        try {
            // The command string is split on whitespace and run directly, without a shell, so
            // pipes or redirections would not work.
            Process proc = Runtime.getRuntime().exec(cmd);
            InputStreamReader is = new InputStreamReader(proc.getInputStream());
            BufferedReader br = new BufferedReader(is);

            // Reads until a line contains the filter or the stream ends; at the end, line is null
            // and that null is returned.
            do {
                line = br.readLine();
            } while (line != null && !line.contains(filter));
            result = line;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * runApp TODO：运行指定应用程序
     * 
     * @param context
     * @param name
     */
    public static void runApp(Context context, String name) {
        if (context != null) {
            try {
                // Throws NameNotFoundException when the package is not installed; that is caught
                // below and nothing is launched.
                PackageInfo pi = context.getPackageManager().getPackageInfo(name, 0);

                // A MAIN intent limited to the package is used to find the package's activities.
                Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
                resolveIntent.setPackage(pi.packageName);

                List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(resolveIntent, 0);

                // Only the first matching activity is used.
                ResolveInfo ri = apps.iterator().next();
                if (ri != null) {
                    String packageName = ri.activityInfo.packageName;
                    String className = ri.activityInfo.name;

                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName cn = new ComponentName(packageName, className);
                    intent.setComponent(cn);
                    // The component is already explicit, so the target is fixed; the action and
                    // the two extras tell it which upgrade to run.
                    intent.setAction("LAUNCH_SYSTEM_UPGRADE");
                    intent.putExtra("system.upgrade.type", 0);
                    intent.putExtra("app.package.name", "com.letv.tv");
                    context.startActivity(intent);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * exitApp TODO：退出app
     * 
     * @param activity
     */
    public static void exitApp(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent();
            intent.setAction("com.letv.receiver.exit");
            // The broadcast must go out first, because killProcess ends this process and nothing
            // after it runs.
            activity.sendBroadcast(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * recommendUpdateTV TODO：推荐更新TV版本
     * 
     * @param activity
     * @param extras
     *            携带更新信息
     */
    public static void recommendUpdateTV(Activity activity, Bundle extras) {
        Log.d(TAG, "推荐升级TV版........");
        RecommendUpdateTVFrag recommendUpdateTVFrag = new RecommendUpdateTVFrag();
        // The extras become the fragment's arguments; the three methods below add their fragments
        // into the same container in the same way.
        recommendUpdateTVFrag.setArguments(extras);
        FragmentUtils.addFragment(activity, R.id.play_layout, recommendUpdateTVFrag);
    }

    /**
     * forceUpdateTV TODO：强制更新TV版本
     * 
     * @param activity
     * @param extras
     *            携带更新信息
     */
    public static void forceUpdateTV(Activity activity, Bundle extras) {
        Log.d(TAG, "强制升级TV版........");
        ForceUpdateTVFrag forceUpdateTVFrag = new ForceUpdateTVFrag();
        forceUpdateTVFrag.setArguments(extras);
        FragmentUtils.addFragment(activity, R.id.play_layout, forceUpdateTVFrag);
    }

    /**
     * recommendUpdateRom TODO：推荐更新ROM版本
     * 
     * @param activity
     * @param extras
     *            携带更新信息
     */
    public static void recommendUpdateRom(Activity activity, Bundle extras) {
        Log.d(TAG, "推荐升级ROM........");
        RecommendUpdateRomFrag recommendUpdateRomFrag = new RecommendUpdateRomFrag();
        recommendUpdateRomFrag.setArguments(extras);
        FragmentUtils.addFragment(activity, R.id.play_layout, recommendUpdateRomFrag);
    }

    /**
     * forceUpdateRom TODO：强制更新ROM版本
     * 
     * @param activity
     * @param extras
     *            携带更新信息
     */
    public static void forceUpdateRom(Activity activity, Bundle extras) {
        Log.d(TAG, "强制升级ROM........");
        ForceUpdateRomFrag forceUpdateRomFrag = new ForceUpdateRomFrag();
        forceUpdateRomFrag.setArguments(extras);
        FragmentUtils.addFragment(activity, R.id.play_layout, forceUpdateRomFrag);
    }

}
