/*
 * Provides two static helpers with no shared state: one builds a user agent string from the app's
 * package version name and the Android release, and the other reads an Android system property
 * through reflection.
 */
package com.letv.spo.mediaplayerex;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.letv.spo.log.Log;

import java.lang.reflect.Method;

/**
 * Player工具类
 */
public class Utils {

    /**
     * 获取UserAgent
     *
     * @param context 上下文参数
     * @param tag     标签
     * @return UserAgent
     */
    public static String getUserAgent(Context context, String tag) {
        // "?" is kept only when the package lookup throws NameNotFoundException.
        String versionName = "?";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // return default versionName
        }
        // For tag "Player", version "1.0" and release "9" this gives "Player/1.0 (Linux;Android 9)
        // " with a trailing space. A null versionName prints as "null".
        return tag + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ";
    }

    /**
     * 获取系统配置参数
     *
     * @param key 配置Key
     * @return 配置值
     */
    public static String getSystemProperties(String key) {
        String ret;
        try {
            // SystemProperties is reached by reflection, and get(key, def) returns "unknown" for a
            // key that has no value. The class object passed as receiver is ignored because get is
            // static.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            ret = (String) get.invoke(systemProperties, key, "unknown");
        } catch (Exception e) {
            Log.e("Utils", "get property error, " + e.getMessage());
            // Any reflection failure returns "" rather than "unknown", so callers can tell a
            // failed lookup from an unset key.
            ret = "";
        }

        return ret;
    }
}
