/*
 * Stores and reads play-history records in an ORMLite table, with one manager per role id. All
 * managers share one static DAO and one DB helper. Most queries and deletes add a roleid filter,
 * so each role works only on its own rows. Local plays are written through updateToLocalDB, which
 * updates a row that has the same localKey or, after evicting the oldest rows over a 200-row cap,
 * inserts a new one. Server records are merged through insertHistoryToDB, where the later lastTime
 * wins. getInstance sets up the shared DAO, so it must run before any other method.
 */
package com.letv.tv.db;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.j256.ormlite.android.AndroidDatabaseResults;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.DatabaseResults;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TimerUtils;
import com.letv.tv.http.model.PlayHistoryModel;
import com.letv.tv.playhistory.HistoryConstants;
import com.letv.tv.utils.PlayHistoryUtils;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayHistoryDBManager {
    /**
     * Relative time windows that getQueryDate turns into formatted timestamps. Only Today is used
     * by the shown code.
     */
    public static enum QUERY_TIME {
        Today, Three_days, One_week, Last_Month, Earliest
    }

    /**
     * These SQL keyword constants and the table name build the raw statements in queryPlayHistory
     * and deletePlayHistory.
     */
    private static final String TAG = "PlayHistoryDBManager";
    private static final String SQL_DELETE = "DELETE";
    private static final String HISTORY_TABLE_NAME = "history";
    private static final String SQL_SELECT = "SELECT";
    private static final String SQL_FROM = "FROM";
    private static final String SQL_WHERE = "WHERE";
    private static final String SQL_AND = "AND";
    /**
     * Caches one manager per role id. Repeated getInstance calls for the same role return the same
     * object, and entries are never removed.
     */
    private static Map<Long, PlayHistoryDBManager> managers = new HashMap<Long, PlayHistoryDBManager>();
    /**
     * Per-role row cap that lruDelHistory enforces before each new local insert.
     */
    private static final int PLAYHISTORY_NUM = 200;
    /**
     * Static, so every role's manager uses the same DAO. It is replaced whenever getInstance
     * recreates it.
     */
    private static Dao<PlayHistoryModel, Integer> playRecordDao = null;
    private static LetvDBHelper dbHelper;
    private Long roleId;
    /**
     * Public flag that forces getInstance to fetch a fresh DAO on its next call. It starts true so
     * the first call always builds one.
     */
    public static boolean isNeedRecreate = true;

    private PlayHistoryDBManager(Long roleId) {
        this.roleId = roleId;
    }

    public static PlayHistoryDBManager getInstance() {
        return getInstance(HistoryConstants.STANDAND_ROLE_ID);
    }

    /**
     * Synchronized so that concurrent callers cannot create two managers for one role or rebuild
     * the shared DAO at the same time.
     */
    public static synchronized PlayHistoryDBManager getInstance(Long roleId) {
        PlayHistoryDBManager inst = managers.get(roleId);
        if (null == inst) {
            inst = new PlayHistoryDBManager(roleId);
            managers.put(roleId, inst);
        }
        // The DAO is rebuilt on any role's call, not just the first, as long as isNeedRecreate is
        // set.
        if (null == playRecordDao || isNeedRecreate) {
            try {
                playRecordDao = inst.getHelper(ContextProvider.getApplicationContext()).getHistoryRecordDao();
                isNeedRecreate = false;
            } catch (SQLException e) {
                // On failure a fallback DAO is installed and the flag stays true, so the next
                // getInstance call retries the real helper.
                playRecordDao = new DefaultPlayRecordDao();
                isNeedRecreate = true;
                e.printStackTrace();
            }
        }
        return inst;
    }

    /**
     * With a null context the existing helper is returned, which may itself be null. Otherwise the
     * helper is fetched once through OpenHelperManager and kept in the static field.
     */
    private LetvDBHelper getHelper(Context context) {
        if (null == context) {
            return dbHelper;
        }
        if (null == dbHelper) {
            dbHelper = OpenHelperManager.getHelper(context, LetvDBHelper.class);
        }
        return dbHelper;
    }

    public Dao<PlayHistoryModel, Integer> getDao() {
        return playRecordDao;
    }

    /**
     * Returns every row for this role, newest lastTime first. An empty table gives an empty list.
     */
    public List<PlayHistoryModel> queryHistoryByDate() throws SQLException {
        QueryBuilder<PlayHistoryModel, Integer> queryBuilder = playRecordDao.queryBuilder().orderBy(
                "lastTime", false);
        queryBuilder.where().eq("roleid", roleId);
        return playRecordDao.query(queryBuilder.prepare());
    }

    /**
     * Among this role's rows for the album, returns the one with the largest playTime, or null
     * when there is none.
     */
    public PlayHistoryModel queryLatestHistoryByAlbumId(String albumId) throws SQLException {
        QueryBuilder<PlayHistoryModel, Integer> queryBuilder = playRecordDao.queryBuilder().orderBy(
                "playTime", false);
        Where<PlayHistoryModel, Integer> when = queryBuilder.where().eq("roleid", roleId);
        when.and().eq("iptvAlbumId", albumId);
        return playRecordDao.queryForFirst(queryBuilder.prepare());
    }

    /**
     * Merges a record that came from outside, keyed by localKey. If a stored row exists, the
     * record with the later lastTime wins: either the local row is overwritten, or the stored row
     * is pushed to the server. If no row exists, the record is inserted with no eviction.
     */
    public void insertHistoryToDB(PlayHistoryModel record, Context ctx) throws SQLException {
        if (record == null) {// 判断一下进来的实体对象
            return;
        }
        // Records without an album id are filed under the negated video id, so they cannot collide
        // with real album ids. For example, videoInfoId 123 becomes iptvAlbumId -123. With neither
        // id set, the record is dropped.
        if (record.getIptvAlbumId() == null || record.getIptvAlbumId() == 0) {// 判断albumId
            if (record.getVideoInfoId() == null) {
                return;
            }
            record.setIptvAlbumId(-record.getVideoInfoId());
        }
        if (!TextUtils.isEmpty("" + record.getIptvAlbumId())) {
            // Any negative playTime is clamped to -1 before it is stored or compared.
            if (record.getPlayTime() < 0) {
                record.setPlayTime((long) (-1));
            }
            if (checkAlreadySaved(record.getLocalKey())) {
                // 根据导入参数获取已经存储的数据对象
                List<PlayHistoryModel> list = playRecordDao.queryForEq("localKey",
                        record.getLocalKey());
                // checkAlreadySaved has just shown that the list is not empty. If several rows
                // share the key, only the first is compared.
                PlayHistoryModel changedRecord = list.get(0);
                // 取出各自的最后更新的时间进行比对
                String oldTime = changedRecord.getLastTime();
                String newTime = record.getLastTime();
                // Both lastTime values must use this pattern. If either fails to parse, the
                // ParseException is caught and neither the update nor the server push happens.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date d1 = null;
                Date d2 = null;
                try {
                    d1 = formatter.parse(newTime);
                    d2 = formatter.parse(oldTime);
                    // Equal times count as newer incoming data, so the local row is overwritten
                    // with the incoming record.
                    if (d1.getTime() >= d2.getTime()) {
                        Logger.d(TAG, "playhistory:syn and updatelocal");
                        playRecordDao.update(record);
                    } else if (d1.getTime() < d2.getTime()) {
                        // 本地记录较新，回传到服务器
                        PlayHistoryUtils.updateToServer(ctx, changedRecord);
                        Logger.d(TAG, "playhistory:syn and updateToServer");
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                insertRecord(record);
            }
        }
    }

    /** 观看记录简单的插入数据库 */
    private int saveHistoryToLocal(PlayHistoryModel record) throws SQLException {
        // Returns -1 when nothing is written. Otherwise it returns the DAO's update or create row
        // count.
        int type = -1;
        if (record == null) {// 判断一下进来的实体对象
            return type;
        }
        if (record.getIptvAlbumId() == null || record.getIptvAlbumId() == 0) {// 判断albumId
            if (record.getVideoInfoId() == null) {
                return type;
            }
            // Same album-id fallback as insertHistoryToDB: the negated video id.
            record.setIptvAlbumId(-record.getVideoInfoId());
        }
        String iptvAlbumId = record.getIptvAlbumId() + "";
        String roleId = record.getRoleid() + "";
        if (!TextUtils.isEmpty(iptvAlbumId)) {
            // Existing rows are updated in place. They are restamped with the current time so they
            // move to the top of the lastTime ordering and are the last to be evicted.
            if (checkAlreadySaved(record.getLocalKey())) {
                record.setLastTime(getQueryDate(QUERY_TIME.Today));
                List<PlayHistoryModel> list = playRecordDao.queryForEq("localKey",
                        record.getLocalKey());
                if (list.size() != 0) {
                    PlayHistoryModel model = list.get(0);
                    // The stored nvid is carried over only when both rows point to the same video,
                    // so switching episodes drops the old nvid.
                    if (model.getVideoInfoId().longValue() == record.getVideoInfoId().longValue()
                            && model.getNvid() != null && model.getNvid() != 0) {
                        record.setNvid(model.getNvid());
                    }
                    // Episode and follow counts from the stored row fill in only when the incoming
                    // value is null or 0. An incoming non-zero value always wins.
                    if (model.getEpisodes() != null && model.getEpisodes() != 0
                            && (record.getEpisodes() == null || record.getEpisodes() == 0)) {
                        record.setEpisodes(model.getEpisodes());
                    }
                    if (model.getFollownum() != null && model.getFollownum() != 0
                            && (record.getFollownum() == null || record.getFollownum() == 0)) {
                        record.setFollownum(model.getFollownum());
                    }
                    type = updateHistoryRecord(record);
                }

            } else {
                // Evicts before creating, so the role stays at or below PLAYHISTORY_NUM rows after
                // the insert.
                lruDelHistory();
                // New rows are stamped with TimerUtils' current time rather than the device clock
                // that getQueryDate uses.
                long time = TimerUtils.getCurrentTimer();
                Date newdate = new Date(time);
                SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String updateTime = dateformat.format(newdate);
                record.setLastTime(updateTime);
                type = insertRecord(record);
            }
        }
        return type;
    }

    private int insertRecord(PlayHistoryModel record) throws SQLException {
        return playRecordDao.create(record);
    }

    /**
     * Loads this role's rows oldest-first and deletes from the front. With 205 rows, overLoad is 5
     * and x is 6, leaving 199 rows so the next insert makes 200. With 200 rows, one row is
     * deleted. With 150 rows, x is -49 and the loop does not run.
     */
    private void lruDelHistory() throws SQLException {
        QueryBuilder<PlayHistoryModel, Integer> queryBuilder = playRecordDao.queryBuilder().orderBy(
                "lastTime", true);
        queryBuilder.where().eq("roleid", roleId);
        List<PlayHistoryModel> list = playRecordDao.query(queryBuilder.prepare());
        if (listNotEmpty(list)) {

            int overLoad = list.size() - PLAYHISTORY_NUM;
            int x = overLoad + 1;
            // 删除超出上限的条数再多删一条，为接下来插入的新记录留出位置
            if (list != null && list.size() > 0) {
                for (int i = 0; i < x; i++) {
                    playRecordDao.delete(list.get(i));
                }
            }
        }
    }

    private boolean listNotEmpty(List<PlayHistoryModel> list) {
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Formats now minus the chosen window. Three_days subtracts 3 calendar days, and Earliest
     * subtracts 2 months. Every case returns a "yyyy-MM-dd HH:mm:ss" string.
     */
    private String getQueryDate(QUERY_TIME queryTime) {
        Date today = new Date();
        String historyDate = null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        switch (queryTime) {
            case Today:
                historyDate = sdf.format(today);
                break;
            case Three_days:
                calendar.add(Calendar.DAY_OF_MONTH, -3);
                historyDate = sdf.format(calendar.getTime());
                break;
            case One_week:
                calendar.add(Calendar.DAY_OF_MONTH, -7);
                historyDate = sdf.format(calendar.getTime());
                break;
            case Last_Month:
                calendar.add(Calendar.MONTH, -1);
                historyDate = sdf.format(calendar.getTime());
                break;
            case Earliest:
                calendar.add(Calendar.MONTH, -2);
                historyDate = sdf.format(calendar.getTime());
                break;
        }
        return historyDate;
    }

    private int updateHistoryRecord(PlayHistoryModel record) throws SQLException {
        return playRecordDao.update(record);
    }

    /**
     * An empty or null localKey always counts as unsaved, so such records take the insert path.
     * The lookup is not limited to this role.
     */
    private boolean checkAlreadySaved(String localKey) throws SQLException {
        if (TextUtils.isEmpty(localKey)) {
            return false;
        } else {
            List<PlayHistoryModel> list = playRecordDao.queryForEq("localKey", localKey);
            return listNotEmpty(list);
        }
    }

    /**
     * Removes only this role's rows. Returns false if the delete throws.
     */
    public boolean deleteAllHistoryFromDB() {// 删除所有记录
        boolean success = true;
        try {
            DeleteBuilder<PlayHistoryModel, Integer> db = playRecordDao.deleteBuilder();
            db.where().eq("roleid", roleId);
            db.delete();
        } catch (SQLException e) {
            success = false;
            e.printStackTrace();
        }
        return success;
    }

    /**
     * This delete has no where clause, so it removes every role's rows, not just this manager's.
     */
    public boolean deleteAllRoleHistoryFromDB() {// 删除所有记录
        boolean success = true;
        try {
            DeleteBuilder<PlayHistoryModel, Integer> db = playRecordDao.deleteBuilder();
            db.delete();
        } catch (SQLException e) {
            success = false;
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Observers are notified whether or not the delete succeeded.
     */
    public boolean deleteOneHistoryFromDB(PlayHistoryModel history) {// 删除单条记录
        boolean success = true;
        try {
            playRecordDao.delete(history);
        } catch (SQLException e) {
            success = false;
            e.printStackTrace();
        }
        notifyOberverHistoryChanged(roleId);
        return success;
    }

    /**
     * Entry point for recording local playback. SQL errors are swallowed, returning -1, and
     * observers are still notified.
     */
    public int updateToLocalDB(PlayHistoryModel record) {
        int type = -1;
        try {
            type = saveHistoryToLocal(record);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        notifyOberverHistoryChanged(roleId);
        return type;
    }

    /**
     * Compares iptvAlbumId with the string as given and returns every matching row for this role.
     */
    public List<PlayHistoryModel> queryByID(String id) throws SQLException {
        return playRecordDao.queryBuilder().where().eq("iptvAlbumId", id).and()
                .eq("roleid", roleId).query();
    }

    // 分页查询
    public List<PlayHistoryModel> querySubByDate(Long offset, Long limit) throws SQLException {
        QueryBuilder<PlayHistoryModel, Integer> qb = playRecordDao.queryBuilder()
                .orderBy("lastTime", false).offset(offset).limit(limit);
        qb.where().eq("roleid", roleId);
        return qb.query();// 返回list中的个数少于limit的值（有可能为空），说明已经是最终列表
    }

    // 分页查询
    public List<PlayHistoryModel> querySubByCategoryId(Long offset, Long limit, String categoryId) throws SQLException {
        QueryBuilder<PlayHistoryModel, Integer> qb = playRecordDao.queryBuilder();
        qb.where().eq("newCategoryId", categoryId)
                .and().eq("roleid", roleId);
        qb.orderBy("lastTime", false).offset(offset).limit(limit);
        return qb.query();
    }

    /**
     * Returns this role's most recently updated row, or null when the role has none.
     */
    public PlayHistoryModel queryForFirstByDate() throws SQLException {
        QueryBuilder<PlayHistoryModel, Integer> queryBuilder = playRecordDao.queryBuilder().orderBy(
                "lastTime", false);
        queryBuilder.where().eq("roleid", roleId);
        return playRecordDao.queryForFirst(queryBuilder.prepare());
    }

    /**
     * Returns the number of rows deleted, or -1 if the delete threw.
     */
    public int deleteAllHistory() throws SQLException {
        int type = -1;
        DeleteBuilder<PlayHistoryModel, Integer> db = playRecordDao.deleteBuilder();
        try {
            db.where().eq("roleid", roleId);
            type = db.delete();
        } catch (SQLException e) {
            e.printStackTrace();
            notifyOberverHistoryChanged(roleId);
        }
        return type;
    }

    /**
     * Chooses the filter from whichever ids StringUtils.equalsNull rejects. With both ids, both
     * must match; with one id, only that id is used. The filter is always scoped to this role.
     * Non-numeric ids throw NumberFormatException from Long.valueOf.
     */
    public int deleteOneById(String id, String videoId) throws SQLException {

        if (StringUtils.equalsNull(id) && StringUtils.equalsNull(videoId)) {
            return -1;
        }

        DeleteBuilder<PlayHistoryModel, Integer> db = playRecordDao.deleteBuilder();
        if (!StringUtils.equalsNull(id) && !StringUtils.equalsNull(videoId)) {
            Where<PlayHistoryModel, Integer> where = db.where()
                    .eq("iptvAlbumId", Long.valueOf(id)).and()
                    .eq("videoInfoId", Long.valueOf(videoId));
            where.and().eq("roleid", roleId);
        } else if (!StringUtils.equalsNull(id)) {
            Where<PlayHistoryModel, Integer> where = db.where()
                    .eq("iptvAlbumId", Long.valueOf(id));
            where.and().eq("roleid", roleId);
        } else {
            Where<PlayHistoryModel, Integer> where = db.where().eq("videoInfoId",
                    Long.valueOf(videoId));
            where.and().eq("roleid", roleId);
        }

        int type = db.delete();
        notifyOberverHistoryChanged(roleId);
        return type;
    }

    /**
     * Uses the same id-selection rules as deleteOneById, but returns the matching rows as an
     * Android Cursor instead of deleting them.
     */
    public Cursor getOneById(String iptvAlbumId, String videoId) throws SQLException {

        if (StringUtils.equalsNull(iptvAlbumId) && StringUtils.equalsNull(videoId)) {
            return null;
        }

        QueryBuilder<PlayHistoryModel, Integer> qb = playRecordDao.queryBuilder();
        if (!StringUtils.equalsNull(iptvAlbumId) && !StringUtils.equalsNull(videoId)) {
            Where<PlayHistoryModel, Integer> where = qb.where()
                    .eq("iptvAlbumId", Long.valueOf(iptvAlbumId)).and()
                    .eq("videoInfoId", Long.valueOf(videoId));
            where.and().eq("roleid", roleId);
        } else if (!StringUtils.equalsNull(iptvAlbumId)) {
            Where<PlayHistoryModel, Integer> where = qb.where()
                    .eq("iptvAlbumId", Long.valueOf(iptvAlbumId));
            where.and().eq("roleid", roleId);
        } else {
            Where<PlayHistoryModel, Integer> where = qb.where().eq("videoInfoId",
                    Long.valueOf(videoId));
            where.and().eq("roleid", roleId);
        }

        qb.query();
        // Casting to AndroidDatabaseResults only works on ORMLite's Android backend. It exposes
        // the underlying SQLite cursor directly.
        DatabaseResults results = playRecordDao.iterator(qb.prepare()).getRawResults();
        AndroidDatabaseResults adr = (AndroidDatabaseResults) results;
        return adr.getRawCursor();
    }

    /**
     * Builds "SELECT * FROM history WHERE roleid = <roleId>", adds "AND (where)", then appends
     * orderBy verbatim. A caller therefore passes the full "ORDER BY ..." clause. For example,
     * where "iptvAlbumId = ?" with args {"42"} queries that album within this role.
     */
    public Cursor queryPlayHistory(String where, String[] selectionArgs, String orderBy) throws SQLException {

        StringBuilder sql = new StringBuilder();
        sql.append(SQL_SELECT).append(" " + "*" + " ").append(SQL_FROM).append(" ").append(HISTORY_TABLE_NAME)
                .append(" ").append(SQL_WHERE).append(" ").append("roleid").append(" = ")
                .append(roleId);

        String sql_where = createSql(where, selectionArgs);
        if (sql_where != null) {
            sql.append(" ").append(SQL_AND).append(" ").append(sql_where);
        }
        if (!StringUtils.equalsNull(orderBy)) {
            sql.append(" ").append(orderBy);
        }

        Logger.i(TAG, "where=" + sql.toString());

        // The bind arguments fill the '?' placeholders in the caller's where text. They are
        // dropped whenever that text is empty.
        DatabaseResults results = playRecordDao.queryRaw(sql.toString(), bindArgs(where, selectionArgs))
                .closeableIterator().getRawResults();
        AndroidDatabaseResults adr = (AndroidDatabaseResults) results;
        return adr.getRawCursor();
    }

    /**
     * Uses the same role-scoped raw SQL as queryPlayHistory, but runs it as a DELETE. It returns
     * executeRaw's row count and then notifies observers.
     */
    public int deletePlayHistory(String where, String[] selectionArgs) throws SQLException {

        StringBuilder sql = new StringBuilder();
        sql.append(SQL_DELETE).append(" ").append(SQL_FROM).append(" ").append(HISTORY_TABLE_NAME).append(" ")
                .append(SQL_WHERE).append(" ").append("roleid").append(" = ").append(roleId);

        String sql_where = createSql(where, selectionArgs);
        if (sql_where != null) {
            sql.append(" ").append(SQL_AND).append(" ").append(sql_where);
        }

        Logger.i(TAG, "where=" + sql.toString());

        int type = playRecordDao.executeRaw(sql.toString(), bindArgs(where, selectionArgs));
        notifyOberverHistoryChanged(roleId);
        return type;
    }

    /**
     * Wraps the selection in parentheses so an OR inside it cannot escape the roleid condition
     * that precedes it. Returns null for an empty selection, and callers then skip the AND.
     */
    private String createSql(String selection, String[] selectionArgs) {
        String sql = null;
        if (StringUtils.isStringEmpty(selection)) {
            return sql;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("(").append(selection).append(")");
        sql = sb.toString();
        return sql;
    }

    /**
     * Any empty selection or null args array yields an empty array, since raw execution needs a
     * non-null argument array.
     */
    private String[] bindArgs(String selection, String[] selectionArgs) {
        if (StringUtils.isStringEmpty(selection) || selectionArgs == null) {
            return new String[0];
        }
        return selectionArgs;
    }

    /**
     * Uses the same id rules as deleteOneById and returns the first match, or null when both ids
     * are rejected or nothing matches.
     */
    public PlayHistoryModel queryByID(String id, String videoId) throws SQLException {

        if (StringUtils.equalsNull(id) && StringUtils.equalsNull(videoId)) {
            return null;
        }

        QueryBuilder<PlayHistoryModel, Integer> qb = playRecordDao.queryBuilder();
        if (!StringUtils.equalsNull(id) && !StringUtils.equalsNull(videoId)) {
            Where<PlayHistoryModel, Integer> where = qb.where()
                    .eq("iptvAlbumId", Long.valueOf(id)).and()
                    .eq("videoInfoId", Long.valueOf(videoId));
            where.and().eq("roleid", roleId);
        } else if (!StringUtils.equalsNull(id)) {
            Where<PlayHistoryModel, Integer> where = qb.where()
                    .eq("iptvAlbumId", Long.valueOf(id));
            where.and().eq("roleid", roleId);
        } else {
            Where<PlayHistoryModel, Integer> where = qb.where().eq("videoInfoId",
                    Long.valueOf(videoId));
            where.and().eq("roleid", roleId);
        }

        return qb.queryForFirst();

    }

    /**
     * Returns the same rows as queryHistoryByDate, newest lastTime first, but runs the query
     * through the builder.
     */
    public List<PlayHistoryModel> queryAll() throws SQLException {

        QueryBuilder<PlayHistoryModel, Integer> qb = playRecordDao.queryBuilder().orderBy(
                "lastTime", false);
        qb.where().eq("roleid", roleId);
        return qb.query();

    }

    /**
     * Returns every row for this role as a raw cursor, with no ordering applied.
     */
    public Cursor getAllHistory() throws SQLException {

        QueryBuilder<PlayHistoryModel, Integer> qb = playRecordDao.queryBuilder();
        qb.where().eq("roleid", roleId);

        qb.query();
        DatabaseResults results = playRecordDao.iterator(qb.prepare()).getRawResults();
        AndroidDatabaseResults adr = (AndroidDatabaseResults) results;
        return adr.getRawCursor();
    }

    public static void notifyOberverHistoryChanged(Long roleId) {
    }

    public void notifyOtherApp() {
        // Only positive role ids trigger a notification.
        if (roleId > 0) {
            notifyOberverHistoryChanged(roleId);
        }
    }
}
