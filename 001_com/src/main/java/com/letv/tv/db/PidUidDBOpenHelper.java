/*
 * Defines the SQLite schema for display-count records, one table in a version-1 database, plus the
 * column names and cursor indexes that PidUidDBUtils uses to read it.
 */
package com.letv.tv.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PidUidDBOpenHelper extends SQLiteOpenHelper {
    private static final int DB_VERSION = 1;

    private static final String DBNAME = "piduid.db";

    static final String TABLE = "piduid";

    static final String C_ID = "_id";

    static final String C_PID_UID = "pid_uid";

    static final String C_DISPLAYED_TIMES = "displayed_times";

    static final String C_FIRST_DISPLAY_TIME = "first_display_time";

    static final String C_LATEST_DISPLAY_TIME = "latest_display_time";

    static final String C_POS_IDS = "pos_ids";


    /**
     * These indexes follow the column order in onCreate (_id 0, pid_uid 1, displayed_times 2,
     * first_display_time 3, pos_ids 4, latest_display_time 5), so reordering columns there means
     * updating them here.
     */
    static final int C_PID_UID_INDEX = 1;

    static final int C_DISPLAYED_TIMES_INDEX = 2;

    static final int C_FIRST_DISPLAY_TIME_INDEX = 3;

    static final int C_LATEST_DISPLAY_TIMEINDEX = 5;

    static final int C_POS_IDS_INDEX = 4;

    public PidUidDBOpenHelper(Context context) {
        super(context, DBNAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();

        sb.append("create table ");
        sb.append(TABLE).append(" (");
        sb.append(C_ID).append(" ").append("integer primary key autoincrement, ");
        sb.append(C_PID_UID).append(" ").append("text,");
        sb.append(C_DISPLAYED_TIMES).append(" ").append("int,");
        // Holds epoch milliseconds as text; PidUidDBUtils parses it with Long.parseLong.
        sb.append(C_FIRST_DISPLAY_TIME).append(" ").append("text,");
        sb.append(C_POS_IDS).append(" ").append("text,");
        // Epoch milliseconds of the latest display; deleteOldestRecord sorts by this column.
        sb.append(C_LATEST_DISPLAY_TIME).append(" ").append("Long");
        sb.append(")");
        db.execSQL(sb.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("ALTER TABLE message ADD amount integer");
    }

}
