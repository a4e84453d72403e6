/*
 * Keeps the local play-history table of UserPlayLog rows through an ORMLite DAO, looks rows up by
 * album id, and caps the table at 200 rows by deleting the oldest. The helper and DAO are static
 * and are only assigned when an instance is constructed, so the static methods work only after
 * some HistoryDBManager has been built. saveHistoryToLocal stamps the current time and trims
 * before inserting, while insertHistoryToDB stores rows with the lastTime they already carry and
 * does not trim. Times are yyyy-MM-dd HH:mm:ss strings, which sort as text in time order, so
 * ordering by lastTime orders by play time.
 */
package com.letv.tv.db;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.letv.tv.model.UserPlayLog;
import com.letv.tv.player.db.LetvDBHelper;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HistoryDBManager {

    private final String TAG = HistoryDBManager.class.getSimpleName();
    public enum QUERY_TIME {
        Today, Three_days, One_week, Last_Month, Earliest
    }

    /**
     * Row cap for local history; lruDelHistory trims to one below this before a new insert, so the
     * insert lands at exactly this count.
     */
    private static final int PLAYHISTORY_NUM = 200;

    private final Context mContext;
    /**
     * Cached from the first non-null context that reaches getHelper; later instances reuse it
     * whatever context they were given.
     */
    private static LetvDBHelper dbHelper;
    private static Dao<UserPlayLog, Integer> playRecordDao;

    /**
     * Every construction reassigns the shared static DAO; a failure to obtain it surfaces here as
     * SQLException.
     */
    public HistoryDBManager(Context context) throws SQLException {
        mContext = context;
        playRecordDao = getHelper().getHistoryRecordDao();

    }

    private LetvDBHelper getHelper() {
        // With a null context and nothing cached yet this returns null, and the constructor then
        // fails with a NullPointerException.
        if (dbHelper == null && mContext != null) {
            dbHelper = OpenHelperManager.getHelper(mContext, LetvDBHelper.class);
        }
        return dbHelper;
    }

    private static final String QUERY_FIELD_ID = "iptvAlbumId";
    private static final String QUERY_FIELD_VIDEO_ID = "videoInfoId";
    private static final String QUERY_FIELD_NAME = "userName";
    private static final String QUERY_FIELD_DATE = "lastTime";

    private static void insertRecord(UserPlayLog userPlayLog) throws SQLException {
        playRecordDao.create(userPlayLog);
    }

    /**
     * Null or empty ids count as not saved without a query; otherwise the result is true if any
     * row has this album id.
     */
    public static boolean checkAlreadySaved(String iptvId) throws SQLException {
        if (TextUtils.isEmpty(iptvId)) {
            return false;
        } else {
            List<UserPlayLog> list = playRecordDao.queryForEq(QUERY_FIELD_ID, iptvId);
            return listNotEmpty(list);
        }
    }

    /**
     * Stamping lastTime with the current time moves the row to the newest end of the date
     * ordering, so lruDelHistory trims it last.
     */
    private static void updateHistoryRecord(UserPlayLog userPlayLog) throws SQLException {
        String currentTime = getQueryDate(QUERY_TIME.Today);
        userPlayLog.setLastTime(currentTime);
        playRecordDao.update(userPlayLog);
    }

    /**
     * 通过专辑id查询历史记录
     */
    public List<UserPlayLog> queryByID(String id) throws SQLException {
        return playRecordDao.queryForEq(QUERY_FIELD_ID, id);
    }

    /**
     * 通过视频id查询历史记录
     */
    public List<UserPlayLog> queryByVideoID(String id) throws SQLException {
        return playRecordDao.queryForEq(QUERY_FIELD_VIDEO_ID, id);
    }

    /**
     * 保存或更新播放历史到本地数据库
     */
    public void insertHistoryToDB(UserPlayLog userPlayLog) throws SQLException {
        // Update or insert is chosen by album id, while Dao.update itself writes the row whose id
        // field matches the object's.
        String iptvId = userPlayLog.getIptvAlbumId() + "";
        if (!TextUtils.isEmpty(iptvId)) {
            if (checkAlreadySaved(iptvId)) {
                // Unlike updateHistoryRecord, this keeps the lastTime already on the object, such
                // as the time a server record carries.
                playRecordDao.update(userPlayLog);
            } else {
                insertRecord(userPlayLog);
            }
        }
    }

    /**
     * 保存或更新播放历史
     */
    public void saveHistoryToLocal(UserPlayLog userPlayLog) throws SQLException {
        String iptvId = userPlayLog.getIptvAlbumId() + "";
        if (!TextUtils.isEmpty(iptvId)) {
            if (checkAlreadySaved(iptvId)) {
                updateHistoryRecord(userPlayLog);
            } else {
                // Trimming runs only on the insert branch, because an update does not change the
                // row count.
                lruDelHistory();
                Date date = new Date();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String currentTime = format.format(date);
                userPlayLog.setLastTime(currentTime);
                insertRecord(userPlayLog);
            }
        }
    }

    /**
     * 按最后播放时间倒序返回全部播放记录，
     * 时间段条件当前并未应用到查询中
     */
    public List<UserPlayLog> queryHistoryByDate(QUERY_TIME query_time) throws SQLException {
        String begin = getQueryDate(query_time);
        Where<UserPlayLog, Integer> where = playRecordDao.queryBuilder().where().eq(QUERY_FIELD_DATE, "");
        QueryBuilder<UserPlayLog, Integer> queryBuilder = playRecordDao.queryBuilder().orderBy(QUERY_FIELD_DATE, false);
        return playRecordDao.query(queryBuilder.prepare());
    }

    /**
     * 通过userName获得对应的播放历史
     */
    public UserPlayLog queryLastHistoryByName(String userName) throws SQLException {

        // The filter is built on one builder and attached to the ordered one through setWhere,
        // giving this user's rows newest first; only the first is returned, or null when none
        // match.
        Where<UserPlayLog, Integer> where = playRecordDao.queryBuilder().where().eq(QUERY_FIELD_NAME, userName);
        QueryBuilder<UserPlayLog, Integer> queryBuilder = playRecordDao.queryBuilder().orderBy(QUERY_FIELD_DATE, false);
        queryBuilder.setWhere(where);
        List<UserPlayLog> playLogs = playRecordDao.query(queryBuilder.prepare());
        if (playLogs != null && playLogs.size() > 0)
            return playLogs.get(0);
        return null;
    }

    /**
     * 清理max之后的最老的播放历史
     */
    public void lruDelHistory() throws SQLException {

        // Oldest first, so the loop below deletes from the front of the list.
        QueryBuilder<UserPlayLog, Integer> queryBuilder = playRecordDao.queryBuilder().orderBy(QUERY_FIELD_DATE, true);
        List<UserPlayLog> playLogs = playRecordDao.query(queryBuilder.prepare());
        if (playLogs != null && playLogs.size() > (PLAYHISTORY_NUM - 1)) { //当记录多于N-1条时，删除最老的！
            // Example: 200 rows give delNum 1, leaving 199 for the caller's insert; 205 rows give
            // 6, also leaving 199.
            int delNum = playLogs.size() - PLAYHISTORY_NUM + 1;
            for (int i = 0; i < delNum; i++) {
                playRecordDao.delete(playLogs.get(i));
            }
        }
    }

    // ========================= 查询操作的工具类函数部分 =========================
    private static boolean listNotEmpty(List list) {
        return list != null && list.size() > 0;
    }

    /**
     * Returns now shifted back by the chosen span, in the same format as lastTime: Today is
     * unshifted, Three_days and One_week subtract calendar days, Last_Month one month and Earliest
     * two months; e.g. Three_days run at 10:00 gives 10:00 three days earlier.
     */
    private static String getQueryDate(QUERY_TIME query_time) {
        String mDate = null;
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        switch (query_time) {
            case Today:
                mDate = format.format(date);
                break;
            case Three_days:
                calendar.add(Calendar.DATE, -3);
                mDate = format.format(calendar.getTime());
                break;
            case One_week:
                calendar.add(Calendar.DATE, -7);
                mDate = format.format(calendar.getTime());
                break;
            case Last_Month:
                calendar.add(Calendar.MONTH, -1);
                mDate = format.format(calendar.getTime());
                break;
            case Earliest:
                calendar.add(Calendar.MONTH, -2);
                mDate = format.format(calendar.getTime());
                break;

            default:
                break;
        }
        return mDate;
    }

    // ========================= deleteRecord 删除操作的函数部分 =========================

    public static void deleteRecord(UserPlayLog userPlayLog) throws SQLException {
        playRecordDao.delete(userPlayLog);
    }

    public static void clearRecords() throws SQLException {
        // A delete builder with no where clause removes every row in the table.
        playRecordDao.deleteBuilder().delete();
    }

}
