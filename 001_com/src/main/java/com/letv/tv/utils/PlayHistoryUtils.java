/*
 * Wraps the play history DAOs for server sync that requires sign-in, and for reads of the local
 * table. Every server call first checks the login state: logged in, with a user name and login
 * time set. When that check fails, nothing is requested and the caller's callback is never
 * invoked. Server page results are unwrapped so callbacks receive the page's item list instead of
 * the response, and one form also inserts those items into the local table. Local reads go
 * straight to the database manager and turn SQL errors into null or an empty list.
 */
package com.letv.tv.utils;

import android.content.Context;

import com.letv.core.http.task.TaskCallBack;
import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.model.PageCommonResponse;
import com.letv.core.model.PlayHistoryModel;
import com.letv.core.utils.ContextProvider;
import com.letv.tv.history.PlayHistoryDao;

public class PlayHistoryUtils {
    private static final String TAG = "PlayHistoryUtils";

    /**
     * The delete is requested only when signed in. A null model or a signed-out user means no
     * request and no callback.
     */
    public static void deleteOneHistoryWithCallback(Context context, PlayHistoryModel playHistoryModel, TaskCallBack callback) {
        if (playHistoryModel != null) {
            Logger.i("PlayHistoryUtils", "playhistory:PlayHistoryUtils deleteOneHistory local with callback");
            if (LoginUtils.getInstance().isLogin() && LoginUtils.getInstance().getUserName() != null && LoginUtils.getInstance().getLoginTime() != null) {
                PlayHistoryDao.deleteOnePlayHistory(context, callback, playHistoryModel.getIptvAlbumId(), playHistoryModel.getVideoInfoId(), playHistoryModel.getSourceType(), playHistoryModel.getExternalAlbumId());
            }
        }
    }

    public static synchronized void getPlayHistoryFromServerUpdateDB(Context context, final String pageId, final TaskCallBack callBack) {
        Logger.i("PlayHistoryUtils", "playhistory:PlayHistoryUtils getPlayHistoryFromServerUpdateDB   pageId :" + pageId);
        // Captured so the wrapped callback can log how long the request took.
        final long startTime = System.currentTimeMillis();
        TaskCallBack pageCallBack = new TaskCallBack() {
            @Override
            public void callback(int status, String message, String info, Object obj) {
                // On success the PageCommonResponse is replaced by its items before the caller's
                // callback runs; on failure the raw object is passed through.
                if (status == 0 && obj != null) {
                    PageCommonResponse response = (PageCommonResponse) obj;
                    Logger.i("PlayHistoryUtils", "playhistory:PlayHistoryUtils getPlayHistoryFromServerUpdateDB request time>>" + (System.currentTimeMillis() - startTime) + "  pageId :" + pageId);
                    obj = response.getItems();
                }
                if (callBack != null) {
                    callBack.callback(status, message, info, obj);
                }
            }
        };
        if (LoginUtils.getInstance().isLogin() && LoginUtils.getInstance().getUserName() != null && LoginUtils.getInstance().getLoginTime() != null) {
            PlayHistoryDao.getPlayHistoryByPageRequest(context, pageCallBack, pageId);
        }
    }

    /**
     * Returns 1 whether or not the delete was issued, so the value tells nothing about the
     * request.
     */
    public static int deleteAllHistory(int flag, TaskCallBack callBack) {
        if (LoginUtils.getInstance().isLogin() && LoginUtils.getInstance().getUserName() != null && LoginUtils.getInstance().getLoginTime() != null) {
            PlayHistoryDao.deleteAllPlayHistory(ContextProvider.getApplication(), callBack, flag);
        }
        return 1;
    }
    // The older history screens' forms: their records (tv.http.model.PlayHistoryModel) go through
    // playhistory.PlayHistoryDao, and the local copy is the table of db.PlayHistoryDBManager.

    private static boolean canSync() {
        return LoginUtils.getInstance().isLogin() && LoginUtils.getInstance().getUserName() != null
                && LoginUtils.getInstance().getLoginTime() != null;
    }

    public static void deleteOneHistoryWithCallback(Context context, com.letv.tv.http.model.PlayHistoryModel model,
            com.letv.core.async.TaskCallBack callback) {
        if (model != null && canSync()) {
            com.letv.tv.playhistory.PlayHistoryDao.deleteOnePlayHistory(context, callback, model.getIptvAlbumId(),
                    model.getVideoInfoId(), model.getSourceType(), model.getExternalAlbumId());
        }
    }

    /** A role's page of records; the callback gets the page's item list, which updateDB also keeps locally. */
    public static synchronized void getPlayHistoryFromServerUpdateDB(final Context context, final Long roleId,
            String pageId, final com.letv.core.async.TaskCallBack callBack, final boolean updateDB) {
        // When signed out, no request is made and callBack never fires.
        if (!canSync()) {
            return;
        }
        com.letv.tv.playhistory.PlayHistoryDao.getPlayHistoryByPageRequest(context, new com.letv.core.async.TaskCallBack() {
            @Override
            @SuppressWarnings("unchecked")
            public void callback(int status, String message, String info, Object obj) {
                if (status == 0 && obj != null) {
                    java.util.List<com.letv.tv.http.model.PlayHistoryModel> items =
                            ((PageCommonResponse<com.letv.tv.http.model.PlayHistoryModel>) obj).getItems();
                    // Each item is inserted on its own. A failed insert is logged and the loop
                    // continues, so one bad record does not stop the rest.
                    if (updateDB && items != null) {
                        for (com.letv.tv.http.model.PlayHistoryModel item : items) {
                            try {
                                com.letv.tv.db.PlayHistoryDBManager.getInstance(roleId).insertHistoryToDB(item, context);
                            } catch (java.sql.SQLException e) {
                                Logger.e(TAG, "record not kept :" + e);
                            }
                        }
                    }
                    // The caller receives the item list, which may be null, whether or not
                    // updateDB was set.
                    obj = items;
                }
                if (callBack != null) {
                    callBack.callback(status, message, info, obj);
                }
            }
        }, roleId, pageId);
    }

    /** Copies the first page of the server's records into the local table. */
    public static void getPlayHistoryFromServerUpdateDB(Context context) {
        getPlayHistoryFromServerUpdateDB(context, com.letv.tv.playhistory.HistoryConstants.STANDAND_ROLE_ID, "1", null, true);
    }

    /** The latest local record, or null. */
    public static com.letv.tv.http.model.PlayHistoryModel getLastHistoryModel() {
        try {
            return com.letv.tv.db.PlayHistoryDBManager.getInstance().queryForFirstByDate();
        } catch (java.sql.SQLException e) {
            Logger.e(TAG, "no last record :" + e);
            return null;
        }
    }

    /** Sends a record to the server. */
    public static void saveHistory(Context context, com.letv.tv.http.model.PlayHistoryModel model) {
        updateToServer(context, model);
    }

    public static void updateToServer(Context context, com.letv.tv.http.model.PlayHistoryModel model) {
        if (model != null && canSync()) {
            // A null callback is passed, so the caller learns nothing about the update's outcome.
            com.letv.tv.playhistory.PlayHistoryDao.updateCurPlayModel(context, null, model);
        }
    }

    /** A page of the local records, latest first (empty when the table can't be read). */
    public static java.util.List<com.letv.tv.http.model.PlayHistoryModel> getSubPlayHistory(Long offset, Long limit) {
        return getSubPlayHistory(offset, limit, null);
    }

    public static java.util.List<com.letv.tv.http.model.PlayHistoryModel> getSubPlayHistory(Long offset, Long limit,
            String categoryId) {
        try {
            com.letv.tv.db.PlayHistoryDBManager db = com.letv.tv.db.PlayHistoryDBManager.getInstance();
            // A null categoryId reads all records by date; otherwise only that category's records
            // are read.
            return categoryId == null ? db.querySubByDate(offset, limit) : db.querySubByCategoryId(offset, limit, categoryId);
        } catch (java.sql.SQLException e) {
            Logger.e(TAG, "no records :" + e);
            return new java.util.ArrayList<>();
        }
    }

    /** The latest local record of an album, or null. */
    public static com.letv.tv.http.model.PlayHistoryModel getLatestPlayHistoryByAblum(String albumId) {
        try {
            return com.letv.tv.db.PlayHistoryDBManager.getInstance().queryLatestHistoryByAlbumId(albumId);
        } catch (java.sql.SQLException e) {
            Logger.e(TAG, "no record :" + e);
            return null;
        }
    }
}
