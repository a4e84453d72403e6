package com.letv.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.letv.core.log.Logger2;
import com.letv.coresdk.domain.FileUtils2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's settings. The main file (named at init) is kept in memory: each change is copied as
 * JSON to a backup file and then written to SharedPreferences on a background thread, and a lost
 * SharedPreferences file is rebuilt from the backup at the next init. Other files are read by name.
 */
public final class PreferenceHelper {

    static final Logger2 logger = new Logger2("PreferenceHelper");
    /**
     * The lock guards values, unsaved and the init fields; flushLocked expects the caller to hold
     * it already.
     */
    static final Object lock = new Object();

    /**
     * A single thread runs the backups and flushes in the order given, so an older snapshot never
     * lands after a newer one.
     */
    private static final ExecutorService writer = Executors.newSingleThreadExecutor();
    /**
     * values is the full in-memory view; unsaved holds only the keys changed since the last flush.
     */
    private static final Map<String, Object> values = new HashMap<String, Object>();
    private static final Map<String, Object> unsaved = new HashMap<String, Object>();
    private static Context context;
    private static SharedPreferences preferences;
    private static String backupPath;

    private PreferenceHelper() {
    }

    public static void init(Context ctx, String name) {
        synchronized (lock) {
            // The application context is kept so that the static field never holds an activity.
            context = ctx.getApplicationContext();
            preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            backupPath = new File(context.getFilesDir(), name + ".backup").getAbsolutePath();
            // Calling init again drops any changes of the previous file that were not yet flushed.
            values.clear();
            unsaved.clear();
            values.putAll(preferences.getAll());
            // Only an empty SharedPreferences file triggers the restore; a partly filled file is
            // kept as it is.
            if (values.isEmpty()) {
                Map<String, Object> backup = readBackup();
                if (!backup.isEmpty()) {
                    logger.info("restore from backup: " + backup.keySet());
                    values.putAll(backup);
                    // The restored entries are marked unsaved, so the next flush writes them into
                    // SharedPreferences.
                    unsaved.putAll(backup);
                    writer.execute(new FlushTask());
                }
            }
        }
    }

    private static Map<String, Object> readBackup() {
        File file = new File(backupPath);
        String text = file.isFile() ? FileUtils2.readFileToString(file) : null;
        try {
            // A missing file, a JSON null or unreadable text all give an empty map.
            Map<String, Object> map = text == null ? null : JSON.parseObject(text);
            return map == null ? new HashMap<String, Object>() : map;
        } catch (Exception e) {
            logger.info("backup unreadable: " + e);
            return new HashMap<String, Object>();
        }
    }

    private static Object get(String key) {
        synchronized (lock) {
            return values.get(key);
        }
    }

    private static void put(String key, Object value) {
        Map<String, Object> snapshot;
        synchronized (lock) {
            values.put(key, value);
            unsaved.put(key, value);
            // The copy is made under the lock, so the backup task gets a stable map while later
            // puts change values.
            snapshot = new HashMap<String, Object>(values);
        }
        writer.execute(new FileBackupTask(backupPath, snapshot));
    }

    public static boolean getBoolean(String key, boolean defValue) {
        Object value = get(key);
        // A value of another type gives defValue instead of a ClassCastException.
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    public static void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public static String getString(String key, String defValue) {
        Object value = get(key);
        return value instanceof String ? (String) value : defValue;
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static long getLong(String key, long defValue) {
        Object value = get(key);
        // Any Number is accepted, so an int written to the file reads back as a long.
        return value instanceof Number ? ((Number) value).longValue() : defValue;
    }

    public static void putLong(String key, long value) {
        put(key, value);
    }

    /**
     * Writes the changes not yet saved to SharedPreferences; the caller holds lock.
     */
    static void flushLocked() {
        if (unsaved.isEmpty() || preferences == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, Object> entry : unsaved.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Number) {
                editor.putLong(entry.getKey(), ((Number) value).longValue());
            } else if (value == null) {
                editor.remove(entry.getKey());
            } else {
                editor.putString(entry.getKey(), value.toString());
            }
        }
        // commit writes synchronously, and unsaved is cleared only after it returns.
        editor.commit();
        unsaved.clear();
    }

    public static void flush() {
        synchronized (lock) {
            flushLocked();
        }
    }

    /**
     * These overloads read a named file directly, bypassing the in-memory map; init must have run,
     * or context is null.
     */
    public static String getString(String name, String key, String defValue) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static int getInt(String name, String key) {
        // A missing key gives 0.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static boolean getBoolean(String name, String key, boolean defValue) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
