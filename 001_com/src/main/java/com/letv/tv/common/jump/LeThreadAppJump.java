/*
 * Opens an external player app from a JSON jump description, or sends the user to an app store
 * when that app is missing or too old. doThreadJump reads extend.appPackageName and hands the JSON
 * to goToExternalPlayer only for the package named by JUMP_2_UNITY_PLAYER. goToExternalPlayer
 * checks the installed version through pkgNameOfAPPCanUse. It then either starts the action intent
 * or broadcasts an app-store request for the package. Other package names lead to no action.
 */
package com.letv.tv.common.jump;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;

import java.util.List;

public class LeThreadAppJump {

    private static final String JUMP_2_UNITY_PLAYER = "com.letv.unityplayer";

    public static void doThreadJump(Context context, String jumpObj) {

    }

    public static void doThreadJump(Context context, JSONObject jumpObj, Intent intent) {
        String appPackageName = null;

        if (jumpObj == null) {
            showLog("doThreadJump error  empty jumpObj");
            return;
        }

        // A null context falls back to the application context, which is why the launch intent
        // below carries NEW_TASK.
        if (context == null) context = ContextProvider.getAppContext();
        try {
            // If extend is missing, getString throws. The exception is swallowed and
            // appPackageName stays null, so no jump happens.
            JSONObject extendObj = jumpObj.getJSONObject("extend");
            appPackageName = extendObj.getString("appPackageName");

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isJump2UnityPlayer(appPackageName)) {
            goToExternalPlayer(context, jumpObj);
        }
    }

    /**
     * 是否外部是由"com.letv.unityplayer" 跳转
     */
    public static boolean isJump2UnityPlayer(String packageName) {
        return !TextUtils.isEmpty(packageName) && JUMP_2_UNITY_PLAYER.equals(packageName);
    }

    /**
     * unityPlayer更新包以及进入
     */
    private static void goToExternalPlayer(final Context context, JSONObject jumpObj) {
        // extend is read again without a null check. doThreadJump only calls in after reading a
        // non-empty package name from it.
        JSONObject extendObj = jumpObj.getJSONObject("extend");
        String appPackageName = extendObj.getString("appPackageName");
        String minVersionCode = extendObj.getString("minVersionCode");
        String action = extendObj.getString("action");


        JSONObject valueJson = jumpObj.getJSONObject("value");
        // Unboxing throws if type is missing. A missing or non-numeric minVersionCode is treated
        // as absent.
        int type = valueJson.getInteger("type");
        // A null value is passed on to pkgNameOfAPPCanUse, where it accepts any installed version.
        Integer minVersion = null;
        try {
            minVersion = Integer.valueOf(minVersionCode);
        } catch (NumberFormatException e) {
            showLog("goToExternalPlayer no valid minVersionCode");
        }
        String value = valueJson.getString("value");


        // A missing or outdated package leads to an app-store broadcast instead of a launch.
        if (!pkgNameOfAPPCanUse(context, appPackageName, minVersion)) {
            goToLepaytvAppStoreByPackge(context, appPackageName);
        } else {
            Intent intent = new Intent();
            intent.setAction(action);
            // No package is set, so the action resolves to whichever app handles it. setFlags
            // replaces any earlier flags.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type", type);
            // The raw string is sent, even when it failed to parse.
            intent.putExtra("minVersionCode", minVersionCode);
            intent.putExtra("from", context.getPackageName());
            intent.putExtra("value", value);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                // When starting the activity fails, the same intent goes out as a broadcast.
                context.sendBroadcast(intent);
            }
        }
    }

    private static void showLog(String msg) {
        Logger.print("LeThreadJump", msg);
    }

    /**
     * 该包是否已安装且版本不低于 minVersionCode
     */
    public static boolean pkgNameOfAPPCanUse(@NonNull Context context, @NonNull String appPkgName, Integer minVersionCode) {
        boolean canUse = false;
        // An empty package name returns false without querying the package manager.
        if (TextUtils.isEmpty(appPkgName)) {
            return canUse;
        }

        PackageManager pm = context.getPackageManager();
        // Flags 0 still returns each package's name and versionCode, which is all the loop reads.
        List<PackageInfo> pkgList = pm.getInstalledPackages(0);

        if (pkgList != null) {
            for (PackageInfo pi : pkgList) {
                if (TextUtils.equals(appPkgName, pi.packageName)) {
                    // With minVersionCode 120, an installed versionCode of 118 gives false and 120
                    // gives true. The loop stops at the first name match either way.
                    if (minVersionCode == null || pi.versionCode >= minVersionCode) {
                        canUse = true;
                    }
                    break;
                }
            }
        }

        return canUse;
    }

    /**
     * 根据包名去乐视appStore
     *
     * @param context
     * @param packageName
     */
    public static void goToLepaytvAppStoreByPackge(Context context, String packageName) {
        String action = "com.letv.tvos.appstore.external.new";
        Intent intent = new Intent(action);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        // For the package a.b the result is {"type":0,"pkg":"a.b"}.
        bundle.putString("value", "{\"type\":0,\"pkg\":\"" + packageName + "\"}");
        bundle.putString("from", context.getPackageName());
        intent.putExtras(bundle);
        // Sent as a broadcast, so nothing is thrown when no receiver exists and the request is
        // silently dropped.
        context.sendBroadcast(intent);
    }
}
