/*
 * Rate-limits how often content keyed by a pid_uid and pos_ids pair may be shown, storing one
 * display count per pair in the table from PidUidDBOpenHelper. canDisplayOrNot compares the stored
 * count with a caller limit inside a window of intervalTime hours measured from the first display,
 * and increaseDisplayedTimes records a display by resetting, incrementing or capping that count.
 * Creating the singleton first purges rows whose first display is at least 72 hours old. Inserting
 * a new pair first evicts the least recently shown pair once 200 rows exist. Both public methods
 * are synchronized on the instance, so their read-then-write steps do not interleave.
 */
package com.letv.tv.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;

import java.util.Date;

public class PidUidDBUtils {
    /**
     * 3,600,000 ms is one hour; hour counts are multiplied by it in int arithmetic before the
     * result is widened to long.
     */
    private final int C_HOURS_TO_MS = 3600000;

    /**
     * 72 × 3,600,000 = 259,200,000 ms, which still fits in an int.
     */
    private final int C_RECORD_MAX_HOURS = 72; // 每条72小时内有效

    private final int C_RECORD_MAX_NUMBER = 200; // 数据库中保存200条

    private final PidUidDBOpenHelper dbHelper;

    private static PidUidDBUtils sInstance;

    private PidUidDBUtils() {
        dbHelper = new PidUidDBOpenHelper(getContext());
        // The purge runs only once per process, when getInstance first builds the singleton.
        removeOvertimeData();
    }

    public static Context getContext() {
        return ContextProvider.getApplicationContext();
    }

    /**
     * Deletes every row whose first_display_time is 72 or more hours old; for example, a row first
     * shown 80 hours ago is removed, and one shown 71 hours ago stays.
     */
    private void removeOvertimeData() {
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            boolean hasNext = false;
            Cursor cursor =
                    db.query(PidUidDBOpenHelper.TABLE, null, null, null, null, null, null);
            long curTimeMs = new Date().getTime();
            long intervalTimeMs = C_HOURS_TO_MS * C_RECORD_MAX_HOURS;
            String strFirstDisplayTime = null;
            Logger.print("PidUidDBUtils", "removeOvertimeData cursor.getCount(): "
                    + cursor.getCount());
            if (cursor.moveToFirst()) {
                hasNext = true;
            }
            // The for loop walks every cursor row and hasNext is then cleared, so the while body
            // runs at most once; an empty table skips it.
            while (hasNext) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    long oldestDisplayTimeMs = 0;
                    strFirstDisplayTime =
                            cursor.getString(PidUidDBOpenHelper.C_FIRST_DISPLAY_TIME_INDEX);
                    oldestDisplayTimeMs = Long.parseLong(strFirstDisplayTime);
                    Logger.print("PidUidDBUtils", "curTimeMs - oldestTimeMs: "
                            + (curTimeMs - oldestDisplayTimeMs) + "intervalTimeMs: "
                            + intervalTimeMs);
                    if ((curTimeMs - oldestDisplayTimeMs) >= intervalTimeMs) {
                        String[] args = new String[2];
                        args[0] = cursor.getString(PidUidDBOpenHelper.C_PID_UID_INDEX);
                        args[1] = cursor.getString(PidUidDBOpenHelper.C_POS_IDS_INDEX);

                        Logger.print("PidUidDBUtils", "db delete piduid: " + args[0] + " posids: "
                                + args[1]);
                        db = dbHelper.getWritableDatabase();
                        // Deletes by the pid_uid and pos_ids pair, so every row with that pair
                        // goes, not only the current cursor row.
                        db.delete(PidUidDBOpenHelper.TABLE,
                                PidUidDBOpenHelper.C_PID_UID + "=? and "
                                        + PidUidDBOpenHelper.C_POS_IDS + "=?", args);
                    }
                    cursor.moveToNext();
                }
                hasNext = false;
            }
            cursor.close();
            db.close();
        }
    }

    /**
     * Evicts at most one pair per call, taken from the row with the smallest latest_display_time;
     * for example, at 200 rows the oldest-shown pair is removed, so the insert that follows brings
     * the count back to 200.
     */
    private void deleteOldestRecord() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor =
                db.query(PidUidDBOpenHelper.TABLE, null, null, null, null, null,
                        PidUidDBOpenHelper.C_LATEST_DISPLAY_TIME + " ASC");
        int getcount = 0;
        getcount = cursor.getCount();
        Logger.print("PidUidDBUtils", "deleteOldestRecord: getcount: " + cursor.getCount());

        if (getcount >= C_RECORD_MAX_NUMBER) {
            if (cursor.moveToFirst()) {
                String[] args = new String[2];
                args[0] = cursor.getString(PidUidDBOpenHelper.C_PID_UID_INDEX);
                args[1] = cursor.getString(PidUidDBOpenHelper.C_POS_IDS_INDEX);

                Logger.print("PidUidDBUtils", "db delete piduid: " + args[0] + " posids: "
                        + args[1]);

                db.close();
                db = dbHelper.getWritableDatabase();
                db.delete(PidUidDBOpenHelper.TABLE, PidUidDBOpenHelper.C_PID_UID + "=? and "
                        + PidUidDBOpenHelper.C_POS_IDS + "=?", args);
                db.close();
            }
        }
        cursor.close();
    }

    /**
     * Creation happens inside a lock on the class, but the null check is made outside it.
     */
    public static PidUidDBUtils getInstance() {
        if (null == sInstance) {
            synchronized (PidUidDBUtils.class) {
                sInstance = new PidUidDBUtils();
            }
        }
        return sInstance;
    }

    /**
     * Returns false on a null key or a negative intervalTime or times. Otherwise it returns true
     * when the pair has no row and times is at least 1, when the window since the first display
     * has passed, or when fewer than times displays are counted. For example, with intervalTime 24
     * and times 3, a row first shown 10 hours ago with count 3 gives false, and the same row first
     * shown 25 hours ago gives true.
     */
    public synchronized boolean canDisplayOrNot(String strPidUid, int intervalTime, int times,
            String strPosIds) {
        if (strPidUid == null || strPosIds == null || -1 >= intervalTime || -1 >= times) {
            Logger.print("PidUidDBUtils", "canDisplayOrNot paras error!!!");
            return false;
        } else {
            Logger.print("PidUidDBUtils", "pidUid: " + strPidUid + " intervalTime: "
                    + intervalTime + " times: " + times + " strPosIds: " + strPosIds);
            boolean canDisplayOrNot;
            String[] args = new String[2];
            args[0] = strPidUid;
            args[1] = strPosIds;
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor =
                    db.query(PidUidDBOpenHelper.TABLE, null, PidUidDBOpenHelper.C_PID_UID + "=? and "
                            + PidUidDBOpenHelper.C_POS_IDS + "=?", args, null, null, null);
            int hasDisplayedNum = 0;
            String strFirstDisplayTime = null;
            long curTimeMs = new Date().getTime();
            long oldestDisplayTimeMs = 0;
            // For intervalTime above 596 hours, this int product passes Integer.MAX_VALUE before
            // it is widened.
            long intervalTimeMs = C_HOURS_TO_MS * intervalTime;
            // Only the first matching row is read if several rows share the pair.
            if (cursor.moveToFirst()) {
                strFirstDisplayTime = cursor.getString(PidUidDBOpenHelper.C_FIRST_DISPLAY_TIME_INDEX);
                oldestDisplayTimeMs = Long.parseLong(strFirstDisplayTime);
                Logger.print("PidUidDBUtils", "curTimeMs - oldestTimeMs: "
                        + (curTimeMs - oldestDisplayTimeMs) + "intervalTimeMs: " + intervalTimeMs);
                // The window check is strict here, while the startup purge uses at least 72 hours.
                if ((curTimeMs - oldestDisplayTimeMs) > intervalTimeMs) {
                    canDisplayOrNot = true;
                } else {
                    hasDisplayedNum = cursor.getInt(PidUidDBOpenHelper.C_DISPLAYED_TIMES_INDEX);
                    Logger.print("PidUidDBUtils", "hasDisplayedNum: " + hasDisplayedNum);
                    if (hasDisplayedNum < times) {
                        canDisplayOrNot = true;
                    } else {
                        canDisplayOrNot = false;
                    }
                }
            } else {
                if (times >= 1) {
                    canDisplayOrNot = true;
                } else {
                    canDisplayOrNot = false;
                }
            }
            cursor.close();
            db.close();
            Logger.print("PidUidDBUtils", "canDisplayOrNot: " + canDisplayOrNot);
            return canDisplayOrNot;
        }
    }

    /**
     * Takes the same arguments and bounds checks as canDisplayOrNot. It always stamps
     * latest_display_time with now, then either updates the existing row or inserts a new one with
     * count 1.
     */
    public synchronized void increaseDisplayedTimes(String strPidUid, int intervalTime, int times,
            String strPosIds) {
        if (strPidUid == null || strPosIds == null || -1 >= intervalTime || -1 >= times) {
            Logger.print("PidUidDBUtils", "increaseDisplayedTimes paras error!!!");
        } else {
            int hasDisplayNum = 0;
            String strFirstDisplayTime = null;
            long curTimeMs = new Date().getTime();
            long oldestDisplayTimeMs = 0;
            long intervalTimeMs = C_HOURS_TO_MS * intervalTime;
            ContentValues values = new ContentValues();

            values.put(PidUidDBOpenHelper.C_PID_UID, strPidUid);
            values.put(PidUidDBOpenHelper.C_POS_IDS, strPosIds);
            Logger.print("PidUidDBUtils", "increaseDisplayedTimes pidUid: " + strPidUid
                    + " intervalTime: " + intervalTime + " times: " + times + " strPosIds: "
                    + strPosIds);
            String[] args = new String[2];
            args[0] = strPidUid;
            args[1] = strPosIds;
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor =
                    db.query(PidUidDBOpenHelper.TABLE, null, PidUidDBOpenHelper.C_PID_UID + "=? and "
                            + PidUidDBOpenHelper.C_POS_IDS + "=?", args, null, null, null);
            Logger.print("PidUidDBUtils", "curTimeMs: " + curTimeMs);
            values.put(PidUidDBOpenHelper.C_LATEST_DISPLAY_TIME, curTimeMs);
            if (cursor.moveToFirst()) {
                Logger.print("PidUidDBUtils", "piduid exist");

                strFirstDisplayTime = cursor.getString(PidUidDBOpenHelper.C_FIRST_DISPLAY_TIME_INDEX);
                oldestDisplayTimeMs = Long.parseLong(strFirstDisplayTime);
                Logger.print("PidUidDBUtils", "curTimeMs - oldestTimeMs: "
                        + (curTimeMs - oldestDisplayTimeMs) + "intervalTimeMs: " + intervalTimeMs);
                // When the window has expired, the count restarts at 1 and the window restarts at
                // now; for example, intervalTime 24 with a first display 30 hours ago gives count
                // 1 and first_display_time set to the current time.
                if ((curTimeMs - oldestDisplayTimeMs) > intervalTimeMs) {
                    values.put(PidUidDBOpenHelper.C_DISPLAYED_TIMES, 1);
                    strFirstDisplayTime = String.valueOf(curTimeMs);
                    values.put(PidUidDBOpenHelper.C_FIRST_DISPLAY_TIME, strFirstDisplayTime);
                } else {
                    hasDisplayNum = cursor.getInt(PidUidDBOpenHelper.C_DISPLAYED_TIMES_INDEX);
                    // A negative stored count is treated as zero before the comparison.
                    if (0 > hasDisplayNum) {
                        hasDisplayNum = 0;
                    }
                    // The count is capped at times: with times 3, stored counts 0, 1 and 2 become
                    // 1, 2 and 3, and a count of 3 or more is written back unchanged.
                    if (hasDisplayNum < times) {
                        values.put(PidUidDBOpenHelper.C_DISPLAYED_TIMES, hasDisplayNum + 1);
                        values.put(PidUidDBOpenHelper.C_FIRST_DISPLAY_TIME, strFirstDisplayTime);
                    } else {
                        Logger.print("PidUidDBUtils", "!!!!Arrive max times, won't increase it!!!");
                        values.put(PidUidDBOpenHelper.C_DISPLAYED_TIMES, hasDisplayNum);
                        values.put(PidUidDBOpenHelper.C_FIRST_DISPLAY_TIME, strFirstDisplayTime);
                    }
                }
                Logger.print("PidUidDBUtils", "update strFirstDisplayTime: " + strFirstDisplayTime);
                // The readable handle is closed before a writable one is opened for the update.
                db.close();
                db = dbHelper.getWritableDatabase();
                String[] args1 = new String[2];
                args1[0] = strPidUid;
                args1[1] = strPosIds;
                db.update(PidUidDBOpenHelper.TABLE, values, PidUidDBOpenHelper.C_PID_UID + "=? and "
                        + PidUidDBOpenHelper.C_POS_IDS + "=?", args1);
            } else {
                Logger.print("PidUidDBUtils", "no exist");
                strFirstDisplayTime = String.valueOf(curTimeMs);
                values.put(PidUidDBOpenHelper.C_FIRST_DISPLAY_TIME, strFirstDisplayTime);
                values.put(PidUidDBOpenHelper.C_DISPLAYED_TIMES, 1);
                Logger.print("PidUidDBUtils", "add strFirstDisplayTime: " + strFirstDisplayTime);
                db.close();
                // Eviction runs before the insert so that the new pair is never the one evicted.
                deleteOldestRecord();

                db = dbHelper.getWritableDatabase();
                // CONFLICT_IGNORE skips the row silently if the insert violates a table
                // constraint.
                db.insertWithOnConflict(PidUidDBOpenHelper.TABLE, null, values,
                        SQLiteDatabase.CONFLICT_IGNORE);
            }

            cursor.close();
            db.close();
            Logger.print("PidUidDBUtils", "finish");
        }
    }

}
