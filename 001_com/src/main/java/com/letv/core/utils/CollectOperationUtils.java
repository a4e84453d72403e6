/*
 * Adds and cancels a collect or follow for the logged-in user through server requests, and keeps
 * the detail page's state in the static mCollectType. Callers set COLLECT_TYPE or FOLLOW_TYPE
 * before addCollect; a confirmed add moves it to the matching ALREADY_ type, and a confirmed
 * cancel moves it back. Each step also marks history through LeHistoryUtils, and every confirmed
 * change except a cancelled follow tells the home event dispatcher that collects changed.
 */
package com.letv.core.utils;

import android.content.Context;

import com.letv.core.home.HomeDataProvider;
import com.letv.core.http.parameter.AddPlayCollectParameter;
import com.letv.core.http.parameter.CancelCollectParameter;
import com.letv.core.http.parameter.GetCollectStatusParameter;
import com.letv.core.http.request.AddDetailCollectRequest;
import com.letv.core.http.request.CancelCollectRequest;
import com.letv.core.http.request.GetCollectStatusRequest;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.CollectCallBack;
import com.letv.core.login.LoginUtils;
import com.letv.core.model.CollectInfo;
import com.letv.core.module.history.LeHistoryUtils;

public class CollectOperationUtils {

    /** 已经收藏（视频详情页） */
    public static final int ALREADY_COLLECT_TYPE = 1;
    /** 已经追剧（视频详情页） */
    public static final int ALREADY_FOLLOW_TYPE = 2;
    /** 收藏 */
    public static final int COLLECT_TYPE = 3;
    /** 追剧 */
    public static final int FOLLOW_TYPE = 4;

    /** 追剧接口 */
    private static final String FOLLOW_REQUEST = "2";
    /** 收藏接口 */
    private static final String COLLECT_REQUEST = "1";

    /** 收藏追剧类型 */
    private static int mCollectType = 0;

    public static int getCollectType() {
        return mCollectType;
    }

    public static void setCollectType(int collectType) {
        mCollectType = collectType;
    }

    /**
     * Nothing is sent for a null id; a user not logged in is sent to the login page instead. Any
     * type other than COLLECT_TYPE or FOLLOW_TYPE, including the initial 0, sends nothing.
     */
    public static void addCollect(String id, Context context, final CollectCallBack back) {
        if (id == null) {
            return;
        } else if (!LoginUtils.getInstance().isLogin()){
            LoginUtils.getInstance().jumpUserLoginPage();
            return;
        }

        if (getCollectType() == COLLECT_TYPE) {
            // History is marked as updated before the request, whatever its result.
            LeHistoryUtils.onSubjectCollectUpdate();
            // The two branches differ only in the fourth AddPlayCollectParameter argument ("1"
            // here, "2" for follow), the history flag and the state set on success.
            new AddDetailCollectRequest(context, (code, msg, tag, response) -> {
                if (code == 0 && response != null) {
                    // The response data is unboxed as a Boolean; false leaves the state unchanged
                    // and the callback is never called, so callers hear only of success.
                    if ((Boolean)((CommonResponse) response).getData()) {
                        setCollectType(ALREADY_COLLECT_TYPE);
                        if (back != null) {
                            back.stateCallback(true);
                        }
                        HomeDataProvider.get().getHomeEventDispatch().notifyCollectChanged();
                    }
                }
            }).execute(new AddPlayCollectParameter(id,LoginUtils.getInstance().getUserName(), "2", "1",LoginUtils.getInstance().getLoginTime()).combineParams());
        } else if(getCollectType() == FOLLOW_TYPE){
            LeHistoryUtils.onVideoCollectUpdate();
            new AddDetailCollectRequest(context, (code, msg, tag, response) -> {
                if (code == 0 && response != null) {
                    if ((Boolean) ((CommonResponse) response).getData()) {
                        setCollectType(ALREADY_FOLLOW_TYPE);
                        if (back != null) {
                            back.stateCallback(true);
                        }
                        HomeDataProvider.get().getHomeEventDispatch().notifyCollectChanged();
                    }
                }
            }).execute(new AddPlayCollectParameter(id, LoginUtils.getInstance().getUserName(), "2", "2",LoginUtils.getInstance().getLoginTime()).combineParams());
        }
    }

    /**
     * Looks up the collect record for pid first, then cancels by the record's id when both id and
     * fromtype are positive, else by pid. For example id 57 with fromtype 1 cancels "57", while id
     * 0 cancels pid. The callback reports true once the cancel request is sent, before its result
     * is known.
     */
    public static void cancelCollectAction(Context context, String pid, final CollectCallBack back) {
        new GetCollectStatusRequest(context, (code, msg, tag, response) -> {
            if (code == 0 && response != null) {
                CollectInfo info = (CollectInfo) ((CommonResponse) response).getData();
                if (info != null) {
                    Long id = info.getId();
                    int fromType = info.getFromtype();
                    if (id > 0 && fromType > 0) {
                        LeHistoryUtils.onSubjectCollectUpdate();
                        cancelCollectRequest(context, id.toString());
                    } else {
                        LeHistoryUtils.onVideoCollectUpdate();
                        cancelCollectRequest(context, pid);
                    }
                    if (back != null) {
                        back.stateCallback(true);
                    }
                }
            }
        }).execute(new GetCollectStatusParameter(pid, LoginUtils.getInstance().getUserName(),LoginUtils.getInstance().getLoginTime()).combineParams());
    }

    private static void cancelCollectRequest(Context context, String id) {
        new CancelCollectRequest(context, (code, msg, tag, response) -> {
            if (code == 0 && response != null) {
                boolean isCancel = (Boolean)((CommonResponse) response).getData();
                // A cancelled collect returns to COLLECT_TYPE and notifies the home dispatcher; a
                // cancelled follow returns to FOLLOW_TYPE without notifying; any other state is
                // left as is.
                if (isCancel && getCollectType() == ALREADY_COLLECT_TYPE) {
                    setCollectType(COLLECT_TYPE);
                    HomeDataProvider.get().getHomeEventDispatch().notifyCollectChanged();
                } else if (isCancel && getCollectType() == ALREADY_FOLLOW_TYPE) {
                    setCollectType(FOLLOW_TYPE);
                }
            }
        }).execute(new CancelCollectParameter(id, LoginUtils.getInstance().getUserName(),LoginUtils.getInstance().getLoginTime()).combineParams());
    }
}
