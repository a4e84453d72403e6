/*
 * Builds and sends play-history server requests to delete one entry, fetch entries, or update the
 * current play position. Every request reads the user name and login time from LoginUtils at call
 * time. It passes the map from combineParams to execute with false, and results come back through
 * the caller's TaskCallBack. Delete, update and the paged fetch first call
 * LeHistoryUtils.onHistoryUpdate, while the plain fetch does not.
 */
package com.letv.tv.playhistory;

import android.content.Context;

import com.letv.core.async.TaskCallBack;
import com.letv.core.login.utils.LoginUtils;
import com.letv.tv.common.module.history.LeHistoryUtils;
import com.letv.tv.http.model.PlayHistoryModel;
import com.letv.tv.http.parameter.DeleteOneHistoryParameter;
import com.letv.tv.http.parameter.GetPlayHistoryParameter;
import com.letv.tv.http.parameter.UpdatePlayHistoryParameter;
import com.letv.tv.http.request.DeleteOneHistoryRequest;
import com.letv.tv.http.request.GetPlayHistoryRequest;
import com.letv.tv.http.request.UpdatePlayHistoryRequest;

public class PlayHistoryDao {
    public static void deleteOnePlayHistory(Context context, TaskCallBack callback, Long album_id, Long video_id, String device, String path) {
        LeHistoryUtils.onHistoryUpdate();
        new DeleteOneHistoryRequest(context, callback).execute(
                new DeleteOneHistoryParameter(album_id, video_id, LoginUtils.getUserName(), LoginUtils.getLoginTime(), HistoryConstants.STANDAND_ROLE_ID, device, path).combineParams(), false);
    }

    /**
     * Always sends "1" as the first value and "200" as the second; getPlayHistoryByPageRequest
     * sends the same fields but takes the first value from its caller.
     */
    public static void getPlayHistoryRequest(Context context, TaskCallBack callback, Long roleId) {
        new GetPlayHistoryRequest(context, callback).execute(
                new GetPlayHistoryParameter("1", "200", LoginUtils.getUserName(), LoginUtils.getLoginTime(), "0",
                        roleId, LoginUtils.getValidDate()).combineParams(), false);
    }

    public static void updateCurPlayModel(Context context, TaskCallBack callBack, PlayHistoryModel model) {
        LeHistoryUtils.onHistoryUpdate();
        // model must be non-null. Its own role id is sent as is, unlike delete, which always sends
        // the standard role.
        new UpdatePlayHistoryRequest(context, callBack).execute(new UpdatePlayHistoryParameter(model.getIptvAlbumId(),
                model.getVideoInfoId(), LoginUtils.getUserName(), LoginUtils.getLoginTime(), model.getSeriesNum(),
                model.getStreamCode(), model.getDuration(), model.getPlayTime(), model.getRoleid()).combineParams(), false);
    }

    public static void getPlayHistoryByPageRequest(Context context, TaskCallBack callBack, Long roleId, String pageNum) {
        LeHistoryUtils.onHistoryUpdate();
        new GetPlayHistoryRequest(context, callBack).execute(
                new GetPlayHistoryParameter(pageNum, "200", LoginUtils.getUserName(), LoginUtils.getLoginTime(), "0",
                        roleId, LoginUtils.getValidDate()).combineParams(), false);
    }

}
