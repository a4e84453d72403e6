package com.letv.tv.utils;

import android.content.Context;

import com.letv.core.http.task.TaskCallBack;
import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.model.PageCommonResponse;
import com.letv.core.model.PlayHistoryModel;
import com.letv.core.utils.ContextProvider;
import com.letv.tv.history.PlayHistoryDao;

/**
 * Play history operations run only for a login with a user name and a login time. Otherwise they
 * do nothing, and callbacks are never called.
 */
public class PlayHistoryUtils {
    private static final String TAG = "PlayHistoryUtils";

    public static void deleteOneHistoryWithCallback(Context context, PlayHistoryModel playHistoryModel, TaskCallBack callback) {
        if (playHistoryModel != null) {
            Logger.i("PlayHistoryUtils", "playhistory:PlayHistoryUtils deleteOneHistory local with callback");
            if (LoginUtils.getInstance().isLogin() && LoginUtils.getInstance().getUserName() != null && LoginUtils.getInstance().getLoginTime() != null) {
                PlayHistoryDao.deleteOnePlayHistory(context, callback, playHistoryModel.getIptvAlbumId(), playHistoryModel.getVideoInfoId(), playHistoryModel.getSourceType(), playHistoryModel.getExternalAlbumId());
            }
        }
    }

    /**
     * On success the callback gets the page's item list instead of the full response. Failures are
     * passed on unchanged.
     */
    public static synchronized void getPlayHistoryFromServerUpdateDB(Context context, final String pageId, final TaskCallBack callBack) {
        Logger.i("PlayHistoryUtils", "playhistory:PlayHistoryUtils getPlayHistoryFromServerUpdateDB   pageId :" + pageId);
        final long startTime = System.currentTimeMillis();
        TaskCallBack pageCallBack = new TaskCallBack() {
            @Override
            public void callback(int status, String message, String info, Object obj) {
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

    public static int deleteAllHistory(int flag, TaskCallBack callBack) {
        if (LoginUtils.getInstance().isLogin() && LoginUtils.getInstance().getUserName() != null && LoginUtils.getInstance().getLoginTime() != null) {
            PlayHistoryDao.deleteAllPlayHistory(ContextProvider.getApplication(), callBack, flag);
        }
        // Always returns 1, even when nothing was requested because the user is logged out.
        return 1;
    }
}
