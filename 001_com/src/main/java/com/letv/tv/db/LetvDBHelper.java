/*
 * Opens the SQLite file letv.sqlite at schema version 30 through ORMLite, and creates the
 * play-history and push-message tables when they are missing. On upgrade it drops each table whose
 * last listed version is newer than the stored version, then reruns creation so both tables exist
 * again, which discards the dropped rows. It also hands out one cached DAO per table, shared
 * through static fields and cleared on close.
 */
package com.letv.tv.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.letv.tv.http.model.PlayHistoryModel;
import com.letv.tv.push.model.BasicOperationModel;

import java.sql.SQLException;

public class LetvDBHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Static, so every LetvDBHelper instance returns the same DAO objects until close resets them.
     */
    private static Dao<PlayHistoryModel, Integer> recordDao;
    private static Dao<BasicOperationModel, Integer> pushMsgDao;
    private static final String DB_NAME = "letv.sqlite";
    private static final int DB_VERSION = 30;
    //每次更新时该项与DB_VERSION保持一致
    private int[] HISTORY_VERSIONS = new int[]{12, 13, 14, 16, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30};
    /**
     * Only the last element is read; with 24, the push table is dropped only when upgrading from a
     * version below 24.
     */
    private int[] PUSHMSG_VERSIONS = new int[]{24};

    public LetvDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Uses the helper's own connectionSource field, not the parameter; createTableIfNotExists lets
     * onUpgrade call this again without failing on tables that survived.
     */
    @Override
    public void onCreate(SQLiteDatabase database,
                         ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(this.connectionSource, PlayHistoryModel.class);
            TableUtils.createTableIfNotExists(this.connectionSource, BasicOperationModel.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        try {
            // The drops run before onCreate so that removed tables are rebuilt with the current
            // model columns. Example: from version 25, 25 < 30 drops history, while 25 < 24 is
            // false so push messages stay.
            updateHistoryTable(oldVersion, newVersion);
            updatePushMsgTable(oldVersion, newVersion);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

    }

    private void updateHistoryTable(int oldVersion, int newVersion) throws SQLException {
        if (HISTORY_VERSIONS.length == 0) {
            return;
        }
        // The true argument makes dropTable ignore errors, such as the table being absent.
        if (oldVersion < HISTORY_VERSIONS[HISTORY_VERSIONS.length - 1]) {
            TableUtils.dropTable(connectionSource, PlayHistoryModel.class, true);
        }
    }

    private void updatePushMsgTable(int oldVersion, int newVersion) throws SQLException {
        if (PUSHMSG_VERSIONS.length == 0) {
            return;
        }
        if (oldVersion < PUSHMSG_VERSIONS[PUSHMSG_VERSIONS.length - 1]) {
            TableUtils.dropTable(connectionSource, BasicOperationModel.class, true);
        }
    }

    /**
     * Fetches the DAO lazily on the first call and reuses it afterwards.
     */
    public Dao<PlayHistoryModel, Integer> getHistoryRecordDao() throws SQLException {
        if (recordDao == null) {
            recordDao = getDao(PlayHistoryModel.class);
        }
        return recordDao;
    }

    public Dao<BasicOperationModel, Integer> getPushMsgDao() throws SQLException {
        if (pushMsgDao == null) {
            pushMsgDao = getDao(BasicOperationModel.class);
        }
        return pushMsgDao;
    }

    @Override
    public void close() {
        // Nulling the caches makes the next getter call fetch a fresh DAO from getDao.
        super.close();
        recordDao = null;
        pushMsgDao = null;
    }
}
