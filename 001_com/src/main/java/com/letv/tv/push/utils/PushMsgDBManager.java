/*
 * Stores push messages as BasicOperationModel rows through an ORMLite DAO taken from LetvDBHelper,
 * keeping at most 30 of them. getInstance fills the shared static DAO on first use, and every
 * other method relies on it having been set. Saving goes through updateToLocalDB, which updates a
 * row whose id already exists and otherwise trims the oldest rows by date before inserting. Reads
 * return rows newest first. The public delete, save and mark methods catch SQLException and return
 * a failure value; the two queries let it reach the caller.
 */
package com.letv.tv.push.utils;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.letv.core.utils.ContextProvider;
import com.letv.tv.db.LetvDBHelper;
import com.letv.tv.push.model.BasicOperationModel;

import java.sql.SQLException;
import java.util.List;

public class PushMsgDBManager {

    /**
     * Created eagerly; the DAO and the helper are static and shared by every call.
     */
    private static PushMsgDBManager mDBManager = new PushMsgDBManager();

    private static LetvDBHelper dbHelper;
    private static Dao<BasicOperationModel, Integer> pushMsgDao = null;

    /**
     * Row cap enforced by lruDelHistory before each insert.
     */
    private static final int PUSHMSG_NUM = 30;

    private PushMsgDBManager() {
        // default constructor
    }

    public static PushMsgDBManager getInstance() {
        // 使用懒加载模式，快速读取
        if (pushMsgDao == null) {
            // When the DAO lookup throws, pushMsgDao stays null and the next getInstance call
            // tries again.
            try {
                Context context = ContextProvider.getApplicationContext();
                pushMsgDao = mDBManager.getHelper(context).getPushMsgDao();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return mDBManager;
    }

    private LetvDBHelper getHelper(Context context) {
        // The helper is fetched once from OpenHelperManager and then reused; a null context leaves
        // it null.
        if (dbHelper == null && context != null) {
            dbHelper = OpenHelperManager.getHelper(context, LetvDBHelper.class);
        }
        return dbHelper;
    }

    /**
     * 删除本地db缓存
     */
    public boolean deleteAllHistoryFromDB() {
        boolean result = false;
        try {
            DeleteBuilder<BasicOperationModel, Integer> deleteBuilder = pushMsgDao.deleteBuilder();
            // Deletes every row. The method returns false when the table was already empty,
            // because the count is then zero.
            int count = deleteBuilder.delete();
            if (count > 0) {
                result = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean deleteAllUnreadMsgFromDB() {
        boolean result = false;
        try {
            DeleteBuilder<BasicOperationModel, Integer> deleteBuilder = pushMsgDao.deleteBuilder();
            Where<BasicOperationModel, Integer> where = deleteBuilder.where();
            where.eq("isRead", false);
            // Only rows whose isRead column is false are removed.
            int count = deleteBuilder.delete();
            if (count > 0) {
                result = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 删除一条纪录从数据库
     * 
     * @param model
     * @return
     */
    public boolean deleteOneHistoryFromDB(BasicOperationModel model) {
        boolean result = false;
        try {
            // A null model returns false without touching the database.
            if (model != null) {
                int count = pushMsgDao.delete(model);
                if (count > 0) {
                    result = true;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 历史记录数据从本地数据库更新数据
     */
    public int updateToLocalDB(BasicOperationModel model) {
        PushLogger.d("updateToLocalDB");
        // Stays -1 for a null model or when the save throws.
        int updateCount = -1;
        try {
            if (model != null) {
                updateCount = saveHistoryToLocal(model);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return updateCount;
    }

    private int saveHistoryToLocal(BasicOperationModel model) throws SQLException {
        if (model == null) {
            return -1;
        }
        int result;
        // An empty id counts as not saved, so such a model is always inserted as a new row.
        boolean isCached = checkAlreadySaved(model.getId());
        if (isCached) { // 已存在，更新缓存记录数据
            result = updatePushMsgRecord(model);
        } else {
            // Trimming first makes room for the new row: with 30 rows stored, the oldest one is
            // deleted and the insert brings the count back to 30.
            lruDelHistory();
            result = insertRecord(model);
        }
        return result;
    }

    /**
     * 检查是否已存在于数据库
     * 
     * @param id 数据库索引
     * @return
     * @throws SQLException
     */
    private boolean checkAlreadySaved(String id) throws SQLException {
        if (TextUtils.isEmpty(id)) {
            return false;
        } else {
            List<BasicOperationModel> result = pushMsgDao.queryForEq("id", id);
            return listNotEmpty(result);
        }
    }

    /**
     * 将历史记录数据插入数据库
     */
    private int insertRecord(BasicOperationModel model) throws SQLException {
        int count = -1;
        if (model != null) {
            try {
                // A failed insert is logged and returns -1 instead of throwing.
                count = pushMsgDao.create(model);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    /**
     * 历史记录正序排列后从数据库删除最旧记录
     * 
     * @throws SQLException
     */
    private void lruDelHistory() throws SQLException {

        // Ascending date order puts the oldest rows first, so the loop deletes from the front.
        QueryBuilder<BasicOperationModel, Integer> builder = pushMsgDao.queryBuilder().orderBy("date", true);
        PreparedQuery<BasicOperationModel> prepareQuery = builder.prepare();
        List<BasicOperationModel> result = pushMsgDao.query(prepareQuery);

        if (result != null && result.size() > 0) {
            // Example: 35 rows give 35 - 30 + 1 = 6 deletions, leaving 29 before the insert. With
            // fewer than 30 rows the count is zero or negative, and nothing is deleted.
            int overCount = result.size() - PUSHMSG_NUM + 1;
            for (int i = 0; i < overCount; i++) {
                pushMsgDao.delete(result.get(i));
            }
        }
    }

    /**
     * 查询所有记录
     * 
     * @return
     * @throws SQLException
     */
    public List<BasicOperationModel> queryAll() throws SQLException {

        // Descending date order, so the newest message comes first; SQLException reaches the
        // caller.
        List<BasicOperationModel> result = pushMsgDao.queryBuilder().orderBy("date", false).query();
        return result;
    }

    public List<BasicOperationModel> queryAllUnRead() throws SQLException {

        // Same newest-first order, limited to unread rows.
        List<BasicOperationModel> result = pushMsgDao.queryBuilder().orderBy("date", false).where()
                .eq("isRead", false).query();
        return result;
    }

    /**
     * 更新单条记录
     * 
     * @param model
     * @return 更新影响的表行数
     * @throws SQLException
     */
    private int updatePushMsgRecord(BasicOperationModel model) throws SQLException {
        if (model != null) {
            return pushMsgDao.update(model);
        } else {
            return -1;
        }
    }

    /**
     * List非空判定
     * 
     * @param list
     * @return
     */
    private boolean listNotEmpty(List<BasicOperationModel> list) {
        if (list != null && list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean markAllRead() {
        boolean result = true;
        UpdateBuilder<BasicOperationModel, Integer> updateBuilder = pushMsgDao.updateBuilder();
        try {
            // Sets isRead on every row, read or not, so the result is false only for an empty
            // table or an SQL error.
            updateBuilder.updateColumnValue("isRead", true);
            int count = updateBuilder.update();
            if (count <= 0) {
                result = false;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
