/*
 * Saves finished album plays and syncs play history with the server. saveAlbumPlayHistory writes
 * the play to the local table and records its play position in a shared preference; when a user is
 * logged in it also uploads the play on a background thread and then broadcasts
 * com.letv.tv.playlogok. getPlayHistoryFromServerUpdateDB replaces the local table with the first
 * page of the server's history on a background thread and then signals the given handler.
 * Exceptions from the database and upload steps are caught and printed rather than passed to
 * callers.
 */
package com.letv.tv.db;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.letv.core.log.Logger;
import com.letv.core.utils.SharedPreferenceUtils;
import com.letv.core.login.utils.LoginUtils;
import com.letv.core.model.PageCommonResponse;
import com.letv.core.thread.ThreadUtils;
import com.letv.core.util.TerminalUtils;
import com.letv.tv.dao.PlayRecordDao;
import com.letv.tv.model.UserPlayLog;
import com.letv.tv.service.ServiceUtils;

import java.sql.SQLException;
import java.util.List;

public class PlayHistoryUtils {
    /**
     * Equals the local row cap in HistoryDBManager, so a synced table holds no more rows than
     * lruDelHistory allows.
     */
    private static final int PAGE_SIZE = 200;
    private static final String serverName = "com.letv.tv.service.SynPlayHistoryService";
    protected static Logger logger = new Logger(PlayHistoryUtils.class.getSimpleName());
    public static int GET_PLAY_HISTORY = 5001;
    public static void saveAlbumPlayHistory(final Context context, final UserPlayLog model) {
        //存本地
        try {
            model.setIsCopyright(true);
            HistoryDBManager historyDB = new HistoryDBManager(context);
            historyDB.saveHistoryToLocal(model);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        //存储到SharePreference
        SharedPreferenceUtils.init(context);
        SharedPreferences sp = SharedPreferenceUtils.getDefaultPreference("AlbumPlayHistory");
        SharedPreferences.Editor edit = sp.edit();
        // Only the latest position is kept, since each call overwrites albumPlaytime; commit
        // writes it synchronously on the calling thread.
        edit.putLong("albumPlaytime", model.getPlayTime());
        edit.commit();

        if (LoginUtils.isLogin()) {
            ThreadUtils.startRunInSingleThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        PlayRecordDao playRecordDao = new PlayRecordDao(context);
                        // 存储播放历史,播放时间
                        long AlbumId = model.getIptvAlbumId();
                        // Negative album ids are sent to the server as 0.
                        if (AlbumId < 0)
                            AlbumId = 0;
                        playRecordDao
                                .updatePlaytime(AlbumId,
                                                model.getVideoInfoId(), model.getSeriesNum(), model.getStreamCode(), model.getPlayTime(),
                                                LoginUtils.getUserName(),
                                                LoginUtils.getLoginTime(), model.getDuration());
                        // The broadcast goes out only after updatePlaytime returns without
                        // throwing.
                        Intent intent = new Intent();
                        intent.setAction("com.letv.tv.playlogok");
                        context.sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        }

    }

    /**
     * synchronized covers only creating the manager and queueing the task; the sync itself runs
     * after this method has returned.
     */
    public synchronized static void getPlayHistoryFromServerUpdateDB(final Context context, final Handler handler) {
        // 读服务器播放历史
        if (LoginUtils.isLogin()) {
            try {
                // Constructing the manager assigns the static DAO that clearRecords and
                // insertHistoryToDB use on the worker thread.
                HistoryDBManager historyDB = new HistoryDBManager(context);
                final HistoryDBManager finalhistoryDB = historyDB;
                ThreadUtils.startRunInSingleThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            PlayRecordDao playRecordDao = new PlayRecordDao(context);
                            // Asks for page 1 of up to PAGE_SIZE records; a non-numeric broadcast
                            // id makes Integer.parseInt throw before the request, landing in the
                            // outer catch with the table untouched.
                            PageCommonResponse<UserPlayLog> userPlayLogPageCommonResponse = playRecordDao
                                    .getPlayRecords(1, PAGE_SIZE, LoginUtils.getUserName(), LoginUtils.getLoginTime(), 0,
                                                    Integer.parseInt(TerminalUtils.getBroadcastId()));
                            // The table is emptied only once the server has answered, so a failed
                            // request keeps the local history.
                            HistoryDBManager.clearRecords();
                            List<UserPlayLog> playlist = userPlayLogPageCommonResponse.getItems();
                            for (UserPlayLog up : playlist) {
                                try {
                                    // Server rows keep their own lastTime; a row that fails to
                                    // save is skipped and the rest are still inserted.
                                    finalhistoryDB.insertHistoryToDB(up);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            logger.info("syn play history ok");
                        } catch (Exception exception) {
                            logger.info("syn play history fail");
                            exception.printStackTrace();
                        } finally {
                            // The handler gets GET_PLAY_HISTORY whether the sync succeeded or
                            // failed, so the message alone does not tell the two apart.
                            if (handler != null)
                                handler.sendEmptyMessage(GET_PLAY_HISTORY);
                        }
                    }
                });
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止同步服务
     */
    public static void stopSynPlayHistoryService(Context context) {
        // Stops the service only when ServiceUtils reports it present; setPackage limits the stop
        // intent to this app.
        if (ServiceUtils.isServiceExisted(context, serverName)) {
            logger.info("stopSynPlayHistoryService");
            context.stopService(new Intent(serverName).setPackage(context.getPackageName()));
        }
    }

    public static void cleanPlayHistoryDB(Context context) {
        try {
            logger.info("cleanPlayHistoryDB");
            // Building an instance first assigns the static DAO that clearRecords needs.
            HistoryDBManager historyDB = new HistoryDBManager(context);
            historyDB.clearRecords();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
