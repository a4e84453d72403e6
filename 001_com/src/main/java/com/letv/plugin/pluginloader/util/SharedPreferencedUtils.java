/*
 * Reads and writes single string, long and int values in Android shared preference files, and
 * removes keys. Every method works out the file name the same way. If a prefix was set through
 * setNamePrefix, the name becomes prefix + "." + spFileName; otherwise spFileName is used as is.
 * The prefix must therefore be set before any read or write that should use it. When the Context
 * is null, each method skips its work and returns a default, and every write is saved
 * synchronously with commit.
 */
package com.letv.plugin.pluginloader.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPreferencedUtils {
    /**
     * A process-wide prefix shared by every method below; an empty value means no prefix is
     * applied.
     */
    private static String sNamePrefix = "";

    /**
     * These constants are for callers only; the methods below take file names and keys as
     * parameters and never read these fields themselves.
     */
    public static final int INVALID_VERSION_CODE = -1;
    public static final String SP_FILE_NAME = "ad_config";
    public static final String SP_AD_APK_VERSION = "ad_apk_version";
    public static final String KEY_MMA_VERSION = "mma_version";
    public static final String KEY_ARKCONFIG_VERSION = "ark_config_version";
    public static final String KEY_CLIENT_VERSION = "ads_plugin_client_version";

    /**
     * 设置spFileName命名前缀
     * @param namePrefix
     */
    public static void setNamePrefix(String namePrefix) {
        // Null or empty prefixes are ignored, so once a prefix is set this method cannot clear it
        // back to none.
        if(!TextUtils.isEmpty(namePrefix)) {
            sNamePrefix = namePrefix;
        }
    }
    /**
     * 根据Context名称，KEY，和值把字符串值放在shared Preferences中
     * @param context 这个参数所指的应用上下文（application context{应用程序的全局信息接口}）。
     * @param spFileName Preference名称 ; 应用上下文名称{用于构成文件名}
     * @param key 该字符串值关联的键
     * @param value 存储的字符串值
     */
    public static void putString(Context context, String spFileName, String key, String value) {
        if (context == null) {
            return;
        }
        // Example of the name rule: with prefix "app" and spFileName "ad_config" the file opened
        // is "app.ad_config"; with no prefix it is "ad_config". Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                TextUtils.isEmpty(sNamePrefix) ? spFileName: "" + sNamePrefix + "." + spFileName, 0);
        if (null != sharedPreferences) {
            SharedPreferences.Editor editor = sharedPreferences.edit();// 保存数据文件
            editor.putString(key, value);
            // commit writes to disk synchronously on the calling thread; its boolean result is
            // discarded here.
            editor.commit();
        }
    }

    /**
     * 获得shared preferences中带有指定键的字符串值，如果不存在这样的键则返回空字符串
     * @param context  这个参数所指的应用上下文（application context{应用程序的全局信息接口}）。
     * @param spFileName 应用上下文的名称
     * @param key
     * @return
     */
    public static String getString(Context context, String spFileName, String key) {
        // A missing key and a null Context both yield the empty string rather than null, so
        // callers cannot tell an absent key from a stored "".
        String value = "";

        if (context == null) {
            return value;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                TextUtils.isEmpty(sNamePrefix) ? spFileName: "" + sNamePrefix + "." + spFileName, 0);
        if (null != sharedPreferences)
            value = sharedPreferences.getString(key, "");
        return value;
    }

    /**
     * 根据Context名称，KEY，和值把long值放在shared Preferences中
     * @param context 这个参数所指的应用上下文（application context{应用程序的全局信息接口}）。
     * @param spFileName 应用上下文的名称
     * @param key 该值关联的键
     * @param value 存储的long值
     */
    public static void putLong(Context context, String spFileName, String key, long value) {
        // Follows the same pattern as putString but stores a long; with a null Context the value
        // is silently not written.
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                TextUtils.isEmpty(sNamePrefix) ? spFileName: "" + sNamePrefix + "." + spFileName, 0);
        if (null != sharedPreferences) {
            SharedPreferences.Editor editor = sharedPreferences.edit();// 保存数据文件
            editor.putLong(key, value);
            editor.commit();
        }

    }

    /**
     * 根据Context名称，KEY，和值把int值放在shared Preferences中
     * @param context 这个参数所指的应用上下文（application context{应用程序的全局信息接口}）。
     * @param spFileName 应用上下文的名称
     * @param key 该值关联的键
     * @param value 存储的int值
     */
    public static void putInt(Context context, String spFileName, String key, int value) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                TextUtils.isEmpty(sNamePrefix) ? spFileName: "" + sNamePrefix + "." + spFileName, 0);
        if (null != sharedPreferences) {
            SharedPreferences.Editor editor = sharedPreferences.edit();// 保存数据文件
            editor.putInt(key, value);
            editor.commit();
        }

    }

    /**
     * @param context application context  这个参数所指的应用上下文（application context{应用程序的全局信息接口}）。
     * @param spFileName 应用上下文的名称
     * @param key KEY
     * @return 如果，在shared
     *         preferences中，不存在这样的键，则返回0
     */
    public static long getLong(Context context, String spFileName, String key) {
        // Returns 0 both for a missing key and for a null Context, so a stored 0 cannot be told
        // apart from an absent one.
        long value = 0;
        if (context == null) {
            return value;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                TextUtils.isEmpty(sNamePrefix) ? spFileName: "" + sNamePrefix + "." + spFileName, 0);
        if (null != sharedPreferences)
            value = sharedPreferences.getLong(key, 0);
        return value;
    }

    /**
     * @param context application context  这个参数所指的应用上下文（application context{应用程序的全局信息接口}）。
     * @param spFileName 应用上下文的名称
     * @param key KEY
     * @return 如果，在shared
     *         preferences中，不存在这样的键，则返回0
     */
    public static int getInt(Context context, String spFileName, String key) {
        // Follows the same rule as getLong: 0 stands for a missing key, a null Context or a stored
        // 0.
        int value = 0;
        if (context == null) {
            return value;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                TextUtils.isEmpty(sNamePrefix) ? spFileName: "" + sNamePrefix + "." + spFileName, 0);
        if (null != sharedPreferences)
            value = sharedPreferences.getInt(key, 0);
        return value;
    }

    /**
     * An overload that lets the caller choose the result for a missing key: defaultValue is handed
     * to SharedPreferences.getInt and comes back when the key is absent from the file.
     */
    public static int getInt(Context context, String spFileName, String key, int defaultValue) {
        int value = 0;
        if (context == null) {
            return value;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                TextUtils.isEmpty(sNamePrefix) ? spFileName: "" + sNamePrefix + "." + spFileName, 0);
        if (null != sharedPreferences)
            value = sharedPreferences.getInt(key, defaultValue);
        return value;
    }

    /**
     * Exposes the resolved preferences object so callers can read other types or batch several
     * edits; returns null when the Context is null.
     */
    public static SharedPreferences getSharedPreferences(Context context, String spFileName){
        if(context != null) {
            return context.getSharedPreferences(
                    TextUtils.isEmpty(sNamePrefix)? spFileName : "" + sNamePrefix + "." + spFileName , 0);
        }
        return null;
    }

    /**
     * Returns the result of commit, true once the removal is written, and false when the Context
     * is null. Removing a key that is not present still commits.
     */
    public static boolean removeFromSharedPreferences(Context context, String spFileName, String key){
        if(context!=null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    TextUtils.isEmpty(sNamePrefix)? spFileName : "" + sNamePrefix + "." + spFileName, 0);
            if (null != sharedPreferences) {
                return sharedPreferences.edit().remove(key).commit();
            }
        }
        return false;
    }
}
