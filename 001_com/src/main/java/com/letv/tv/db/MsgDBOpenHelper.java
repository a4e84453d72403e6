package com.letv.tv.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the "message" table behind MessageProvider (rows written by MessageDBUtils).
 */
public class MsgDBOpenHelper extends SQLiteOpenHelper {
    /**
     * Raising this runs onUpgrade, which drops the table and every stored message before
     * recreating it.
     */
    private static final int DB_VERSION = 1;
    private static final String DBNAME = "message.db";

    public MsgDBOpenHelper(Context context) {
        super(context, DBNAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table message (id integer primary key autoincrement, title text, content text,"
                + " type int, typename text, icon text, time text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade keeps no rows; the table comes back empty.
        db.execSQL("drop table if exists message");
        onCreate(db);
    }
}
