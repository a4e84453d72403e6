/*
 * Keeps a capped, most-recently-used list of UserPlayLog play records in a local database, using
 * an ORMLite DAO obtained from LetvDBHelper. The constructor stores the DAO in a static field that
 * the static methods also use, so an instance must be built before any static call such as
 * checkAlreadySaved or clearRecords. saveHistoryToLocal either refreshes an existing record keyed
 * by album id, or trims the oldest rows and then inserts a new one. insertHistoryToDB upserts
 * without trimming and without touching the timestamp. Timestamps are stored as "yyyy-MM-dd
 * HH:mm:ss" text, whose string order matches time order, so ordering by lastTime sorts
 * chronologically.
 */
package com.letv.tv.player.db;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.letv.tv.model.UserPlayLog;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * History management, includes Add/Update/Get History.
 */
public class HistoryDBManager {

    private final String TAG = HistoryDBManager.class.getSimpleName();
    /**
     * Upper bound on stored play records; before each new insert, lruDelHistory trims to one below
     * this, so the insert brings the count back to at most this value.
     */
    private static final int PLAYHISTORY_NUM = 200;
    /**
     * Shared by every instance and by all static methods, and replaced each time a
     * HistoryDBManager is constructed.
     */
    private static Dao<UserPlayLog, Integer> playRecordDao;
    /**
     * Obtained once and then shared across instances, because getHelper only asks
     * OpenHelperManager while this is still null.
     */
    private static LetvDBHelper dbHelper;
    /**
     * Column names used in the ORMLite queries below; they must match the UserPlayLog column
     * names.
     */
    private static final String QUERY_FIELD_ID = "iptvAlbumId";
    private static final String QUERY_FIELD_NAME = "userName";
    private static final String QUERY_FIELD_VIDEO_ID = "videoInfoId";
    private static final String QUERY_FIELD_DATE = "lastTime";
    private final Context mContext;

    public HistoryDBManager(Context context) throws SQLException {
        mContext = context;
        // Fetched here so the static methods can work; a SQLException from getHistoryRecordDao
        // passes out of the constructor.
        playRecordDao = getHelper().getHistoryRecordDao();
    }

    private LetvDBHelper getHelper() {
        // With a null context and no helper created earlier, this returns null.
        if (dbHelper == null && mContext != null) {
            dbHelper = OpenHelperManager.getHelper(mContext, LetvDBHelper.class);
        }
        return dbHelper;
    }

    /*
    * if has already saved, then update history, else insert history.
     */
    public void saveHistoryToLocal(UserPlayLog userPlayRecords) throws SQLException {
        // The album id in string form is the lookup key against the iptvAlbumId column.
        String videoId = userPlayRecords.getIptvAlbumId() + "";
        if (!TextUtils.isEmpty(videoId)) {
            // For an existing record only lastTime is refreshed before the update; the new-record
            // path trims first so the table stays within PLAYHISTORY_NUM.
            if (checkAlreadySaved(videoId)) {
                updateHistoryRecord(userPlayRecords);
            } else {
                lruDelHistory();
                Date date = new Date();
                // Uses the same pattern as getQueryDate, so stored timestamps compare consistently
                // as text.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                userPlayRecords.setLastTime(sdf.format(date));
                insertRecord(userPlayRecords);
            }
        }
    }

    /**
     * check if the playRecord if already exist
     *
     * @param id
     * @return
     * @throws SQLException
     */
    public static boolean checkAlreadySaved(String id) throws SQLException {
        // An empty id returns false without touching the database.
        if (TextUtils.isEmpty(id)) {
            return false;
        }

        // queryForEq matches every row with this album id; any match counts as saved, even
        // several.
        return listNotEmpty(playRecordDao.queryForEq(QUERY_FIELD_ID, id));
    }

    /**
     * insert recoreds to DB
     *
     * @param userPlayRecords
     * @throws SQLException
     */
    private static void insertRecord(UserPlayLog userPlayRecords) throws SQLException {

        playRecordDao.create(userPlayRecords);
    }

    /**
     * update the history records from DB
     *
     * @param userPlayRecords
     * @throws SQLException
     */
    private static void updateHistoryRecord(UserPlayLog userPlayRecords) throws SQLException {
        // Stamps the current time so this record sorts as newest and is the last one lruDelHistory
        // would remove.
        userPlayRecords.setLastTime(HistoryDBManager.getQueryDate(QUERY_TIME.Today));
        playRecordDao.update(userPlayRecords);
    }

    /**
     * insert an play record in to database
     *
     * @param userPlayRecords
     */
    public void insertHistoryToDB(UserPlayLog userPlayRecords) throws SQLException {
        String videoID = userPlayRecords.getIptvAlbumId() + "";
        if (!TextUtils.isEmpty(videoID)) {
            if (checkAlreadySaved(videoID)) {
                // Updates the record as given, keeping the caller's lastTime, and never calls
                // lruDelHistory, unlike saveHistoryToLocal.
                playRecordDao.update(userPlayRecords);
            } else {
                insertRecord(userPlayRecords);
            }
        }
    }

    /**
     * LRU function, checks whether the play records reserved are more then <b>PLAYHISTORY_NUM</b>,
     * remove the most useless history records.
     *
     * @throws SQLException
     */
    public void lruDelHistory() throws SQLException {
        //get QueryBuilder from records Dao
        QueryBuilder<UserPlayLog, Integer> qb = playRecordDao.queryBuilder().orderBy(QUERY_FIELD_DATE, true);

        // Rows come back oldest first because of the ascending lastTime order, so the loop below
        // deletes from the oldest end.
        List<UserPlayLog> list = playRecordDao.query(qb.prepare());
        if (list != null && list.size() > 0) {
            int size = list.size();
            // Deletes size - PLAYHISTORY_NUM + 1 rows. With 205 rows it removes the 6 oldest and
            // leaves 199, which makes room for one insert; at 199 rows or fewer the bound is zero
            // or negative and nothing is deleted.
            for (int i = 0; i < (size - PLAYHISTORY_NUM + 1); i++) {
                playRecordDao.delete(list.get(i));
            }
        }
    }

    /**
     * query records by album id
     *
     * @param videoId
     * @return
     * @throws SQLException
     */
    public List<UserPlayLog> queryByID(String videoId) throws SQLException {
        return playRecordDao.queryForEq(QUERY_FIELD_ID, videoId);
    }

    /**
     * query records by video id
     *
     * @param videoId
     * @return
     * @throws SQLException
     */
    public List<UserPlayLog> queryByVideoID(String videoId) throws SQLException {
        return playRecordDao.queryForEq(QUERY_FIELD_VIDEO_ID, videoId);
    }

    /**
     * query Last history records by userName
     *
     * @param userName
     * @return
     * @throws SQLException
     */
    public UserPlayLog queryLastHistoryByName(String userName) throws SQLException {
        // The filter is built on one QueryBuilder and attached to a second one that carries the
        // descending sort, so the result is this user's rows, newest first.
        Where<UserPlayLog, Integer> where = playRecordDao.queryBuilder().where().eq(QUERY_FIELD_NAME, userName);

        QueryBuilder<UserPlayLog, Integer> qb = playRecordDao.queryBuilder().orderBy(QUERY_FIELD_DATE, false);
        qb.setWhere(where);

        List<UserPlayLog> list = playRecordDao.query(qb.prepare());
        // Only the newest row is returned; null when the user has no records.
        if (list != null && list.size() > 0) {
            return list.get(0);
        }

        return null;
    }

    /**
     * query all records, newest first; the date condition is built but not applied
     *
     * @param queryTime
     * @return
     * @throws SQLException
     */
    public List<UserPlayLog> queryHistoryByDate(QUERY_TIME queryTime) throws SQLException {
        String date = HistoryDBManager.getQueryDate(queryTime);
        Where<UserPlayLog, Integer> where = playRecordDao.queryBuilder().where().eq(QUERY_FIELD_DATE, "");

        QueryBuilder<UserPlayLog, Integer> qb = playRecordDao.queryBuilder().orderBy(QUERY_FIELD_DATE, false);

        return playRecordDao.query(qb.prepare());
    }

    /**
     * delete a record
     *
     * @param playRecords
     * @throws SQLException
     */
    public static void deleteRecord(UserPlayLog playRecords) throws SQLException {
        // ORMLite matches the row by the record's id field, so the object must carry its database
        // id.
        playRecordDao.delete(playRecords);
    }

    /**
     * clear all sql records
     *
     * @throws SQLException
     */
    public static void clearRecords() throws SQLException {
        // A DeleteBuilder with no where clause removes every row in the table.
        DeleteBuilder<UserPlayLog, Integer> deleteBuilder = playRecordDao.deleteBuilder();
        deleteBuilder.delete();
    }

    private static boolean listNotEmpty(List list) {
        // Null and empty lists both count as empty.
        if (list != null && list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the current time shifted back by the chosen span, formatted like lastTime;
     * Calendar.add carries across month and year boundaries, so going three days back from the 2nd
     * lands in the previous month.
     */
    private static String getQueryDate(QUERY_TIME queryTime) {
        String date = null;

        Date currentDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // A null queryTime makes this enum switch throw NullPointerException.
        switch (queryTime) {
            case Today:
                date = sdf.format(currentDate);
                break;
            case Three_days:
                calendar.add(Calendar.DATE, -3);
                date = sdf.format(calendar.getTime());
                break;
            case One_week:
                calendar.add(Calendar.DATE, -7);
                date = sdf.format(calendar.getTime());
                break;
            case Last_Month:
                calendar.add(Calendar.MONTH, -1);
                date = sdf.format(calendar.getTime());
                break;
            // Earliest reaches two months back, one month further than Last_Month.
            case Earliest:
                calendar.add(Calendar.MONTH, -2);
                date = sdf.format(calendar.getTime());
                break;
        }

        return date;
    }

    /**
     * The history date enum.
     */
    public enum QUERY_TIME {

        /**
         * Listed from the most recent cut-off to the oldest; getQueryDate maps each one to a span
         * back from now.
         */
        Today, Three_days, One_week, Last_Month, Earliest
    }
}
