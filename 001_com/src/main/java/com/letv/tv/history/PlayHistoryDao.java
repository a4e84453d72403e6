/*
 * Static helpers that send the three play history requests: delete one item, delete all, and fetch
 * one page. Each builds its parameter object from the caller's values plus the user name and login
 * time from LoginUtils, then executes the request with the caller's TaskCallBack.
 */
package com.letv.tv.history;

import android.content.Context;

import com.letv.core.http.parameter.DeleteAllHistoryParameter;
import com.letv.core.http.parameter.DeleteOneHistoryParameter;
import com.letv.core.http.parameter.GetPlayHistoryParameter;
import com.letv.core.http.request.DeleteAllHistoryRequest;
import com.letv.core.http.request.DeleteOneHistoryRequest;
import com.letv.core.http.request.GetPlayHistoryRequest;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.login.LoginUtils;
import com.letv.core.module.history.LeHistoryUtils;

public class PlayHistoryDao {

    public static void deleteOnePlayHistory(Context context, TaskCallBack callBack, String xid, String type, String cid, String myfavorId) {
        // Calls LeHistoryUtils.onHistoryUpdate() before sending; deleteAllPlayHistory makes no
        // such call.
        LeHistoryUtils.onHistoryUpdate();
        new DeleteOneHistoryRequest(context, callBack).execute(new DeleteOneHistoryParameter(xid, type, LoginUtils.getInstance().getUserName(), LoginUtils.getInstance().getLoginTime(), cid, myfavorId).combineParams());
    }

    public static void deleteAllPlayHistory(Context context, TaskCallBack callBack, int type) {
        new DeleteAllHistoryRequest(context, callBack).execute(new DeleteAllHistoryParameter(LoginUtils.getInstance().getUserName(), LoginUtils.getInstance().getLoginTime(),type).combineParams());
    }

    public static void getPlayHistoryByPageRequest(Context context, TaskCallBack callBack, String page) {
        LeHistoryUtils.onHistoryUpdate();
        // Passes the page string, the fixed strings "200" and "0", and the login's valid date from
        // LoginUtils.
        new GetPlayHistoryRequest(context, callBack).execute(new GetPlayHistoryParameter(page, "200", LoginUtils.getInstance().getUserName(), LoginUtils.getInstance().getLoginTime(), "0", LoginUtils.getInstance().getValidDate()).combineParams());
    }
}
