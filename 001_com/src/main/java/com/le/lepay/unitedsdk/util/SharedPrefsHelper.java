/*
 * Wraps the app's SharedPreferences behind static calls that work only after createInstance has
 * stored an application context in shared static state. Until then every getter returns its
 * default and putLong returns false. Calls without a file name use the default preferences file,
 * and the others accept any file name. Building the instance also marks a companion backup file as
 * initialised.
 */
package com.le.lepay.unitedsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.le.lepay.unitedsdk.log.LOG;

public class SharedPrefsHelper {

    private static SharedPrefsHelper instance = null;

    private static Context appContext = null;

    private static String prefsName = "com_le_lepay_tv_preferences";

    private static String backupSuffix = "_preferences_backup";

    private SharedPrefsHelper(Context appContext) {
        this(appContext, prefsName);
    }

    /**
     * Writes the static context and file name, so the name passed here becomes the default for
     * every later call that gives no explicit name.
     */
    private SharedPrefsHelper(Context appContext, String name) {
        SharedPrefsHelper.appContext = appContext;
        SharedPrefsHelper.prefsName = name;
        init();
    }

    private void init() {
        SharedPreferences spBackups = appContext.getSharedPreferences(getBackupName(), Context.MODE_PRIVATE);
        // backups preferences
        LOG.logI("init");
        // The flag is set only on the first run, and later runs just log. The backup file name is
        // the preferences name plus the suffix, for example
        // com_le_lepay_tv_preferences_preferences_backup.
        if (!spBackups.getBoolean("sharedpreferences_backup_inited", false)) {
            LOG.logI("init restore data");
            spBackups.edit().putBoolean("sharedpreferences_backup_inited", true).apply();
        } else {
            LOG.logI("init no need to restore data");
        }
    }

    /**
     * Only the first call builds the helper; later calls, even with another context, change
     * nothing.
     */
    public static void createInstance(Context context) {
        if (instance == null) {
            LOG.logI("tvapp createInstance()");
            instance = new SharedPrefsHelper(context);
        }
    }

    private static String getBackupName() {
        return prefsName + backupSuffix;
    }

    private static String getPrefsName() {
        return prefsName;
    }

    public static boolean getBoolean(String key, boolean def) {
        return getBoolean(getPrefsName(), key, def);
    }


    public static boolean getBoolean(String prefsName, String key, boolean def) {
        LOG.logI("getBoolean() : name = " + prefsName + " : key = " + key + " : defValue = " + def);
        boolean retBoolean = def;
        if (instance != null && appContext != null) {
            retBoolean = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(key, def);
        }
        return retBoolean;
    }

    public static long getLong(String key, long def) {
        return getLong(getPrefsName(), key, def);
    }

    public static long getLong(String prefsName, String key, long def) {
        LOG.logI("getLong() : name = " + prefsName + " : key = " + key + " : defValue = " + def);
        long retLong = def;
        if (instance != null && appContext != null) {
            retLong = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getLong(key, def);
        }
        return retLong;
    }

    public static boolean putLong(String key, long value) {
        return putLong(getPrefsName(), key, value);
    }


    public static boolean putLong(String prefsName, String key, long value) {
        LOG.logI("putLong() : name = " + prefsName + " : key = " + key + " : value = " + value);
        boolean isSuccess = false;
        if (instance != null && appContext != null) {
            // apply() queues the write asynchronously, so true means the change was handed to the
            // editor, not that it reached disk.
            appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).
                    edit().putLong(key, value).apply();
            isSuccess = true;
        }
        return isSuccess;
    }

}
