package eui.tv.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import eui.tv.LogUtils;

/**
 * Reads device facts that the system keeps in its property database (table prop: key, value),
 * for devices whose TV service is absent. Keys are the KeyConstant names.
 */
public class DBUtil {
    private static LogUtils sLogUtils = LogUtils.getInstance("util", "DBUtil");

    /** Where the property database lies; a setting, so that another machine can point it elsewhere. */
    public static String sDbPath = "/data/system/tvprop.db";

    /**
     * Returns null when the database or the key is missing.
     */
    public static String getPropFromDB(String key) {
        // Checking for the file first keeps openDatabase from failing on devices that don't have
        // it.
        if (key == null || !new File(sDbPath).exists()) {
            return null;
        }
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Read-only, so the system's file is never written.
            db = SQLiteDatabase.openDatabase(sDbPath, null, SQLiteDatabase.OPEN_READONLY);
            cursor = db.query("prop", new String[] {"value"}, "key = ?", new String[] {key}, null, null, null);
            // Only the first matching row counts if a key appears twice.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            sLogUtils.w("getPropFromDB " + key + ": " + e.getMessage());
            return null;
        } finally {
            // The cursor is closed before its database.
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }
}
