/*
 * Opens the "letv.sqlite" database at version 15 through ORMLite, creates the UserPlayLog table
 * when the database is first created, and hands out one cached DAO for that table. Any version
 * change drops and recreates the table, so stored play history is lost on upgrade.
 */
package com.letv.tv.player.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.letv.tv.model.UserPlayLog;

import java.sql.SQLException;

/**
 * @desc DataBaseHelper
 */
public class LetvDBHelper extends OrmLiteSqliteOpenHelper {

	// name of the database
	private static final String DB_NAME = "letv.sqlite";
	// any time you make changes to your database objects, you may have to increase the database version
	private static final int DB_VERSION = 15;

	/**
	 * Static cache, so every caller shares one DAO; close() clears it so that the next request
	 * builds a fresh one.
	 */
	private static Dao<UserPlayLog, Integer> recordDao;

	public LetvDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void close() {
		super.close();
		recordDao = null;
	}

	public Dao<UserPlayLog, Integer> getHistoryRecordDao() throws SQLException {
		if (recordDao == null) {
			recordDao = getDao(UserPlayLog.class);
		}
		return recordDao;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(this.connectionSource, UserPlayLog.class);
		} catch (SQLException e) {
			// These SQLiteOpenHelper callbacks cannot throw checked exceptions, so failures are
			// rethrown unchecked.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			// The true flag ignores errors when the table does not exist, so the recreate step
			// still runs.
			TableUtils.dropTable(connectionSource, UserPlayLog.class, true);
			onCreate(db, connectionSource);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
}
