/*
 * Drives the collect and follow button of an album detail page through a state held in the static
 * mCollectType. ALREADY_COLLECT_TYPE or ALREADY_FOLLOW_TYPE means the album is saved; COLLECT_TYPE
 * or FOLLOW_TYPE means a click should save it. getCollectStatus asks the server and sets one of
 * the ALREADY types. handleClickCollect then either adds a collect or follow record, or, for any
 * other state, looks the record up and cancels it. Each state change is announced by sending
 * message 23 to the page's handler, and each server reply in these callbacks goes through
 * handleErrorCode. The state and actionModel are static, so every caller in the process shares
 * them.
 */
package com.letv.tv.utils;

import android.content.Context;
import android.os.Handler;

import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.model.DetailModel;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.login.utils.LoginUtils;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.utils.StringUtils;
import com.letv.core.model.CollectInfo;
import com.letv.tv.common.error.ErrorCodeListener;
import com.letv.tv.common.error.ErrorCodeUtils;
import com.letv.tv.common.module.history.LeHistoryUtils;
import com.letv.tv.http.parameter.AddPlayCollectParameter;
import com.letv.tv.http.parameter.CancelCollectParameter;
import com.letv.tv.http.parameter.GetCollectStatusParameter;
import com.letv.tv.http.request.AddPlayCollectRequest;
import com.letv.tv.http.request.CancelCollectRequest;
import com.letv.tv.http.request.GetCollectStatusRequest;

public class CollectJumpUtils {
    /**
     * Built fresh on each click and changed again when a cancel reply arrives, so it describes the
     * latest click.
     */
    private static ActionDataModel actionModel;
    private static final boolean ACTION_SUCCESS = true;
    private static final boolean ACTION_ERROR = false;
    //收藏接口
    private static final String COLLECT_REQUEST = "1";
    //追剧接口
    private static final String FOLLOW_REQUEST = "2";

    public static final int ALREADY_COLLECT_TYPE = 1;
    public static final int ALREADY_FOLLOW_TYPE = 2;
    public static final int COLLECT_TYPE = 3;
    public static final int FOLLOW_TYPE = 4;

    /**
     * Starts at 0, which matches no type. The status query only ever sets the ALREADY types, so
     * COLLECT_TYPE and FOLLOW_TYPE come only from setCollectType calls or from a successful
     * cancel.
     */
    private static int mCollectType = 0;

    public static void getCollectStatus(Context context, Handler handler, DetailModel detailModel) {
        // For a null model, a logged-out user or an empty user name, nothing is queried and the
        // state is left as it is.
        if (detailModel != null && LoginUtils.isLogin() && !StringUtils.equalsNull(LoginUtils.getUserName())) {
            getCollectStatusRequest(detailModel, context, handler);
        }
    }

    public static void handleClickCollect(final DetailModel detailModel, final Context context, final Handler handler, String from, String ev) {
        if (detailModel == null) {
            return;
        }
        // The click's report data is rebuilt before the login check, so it is replaced even when
        // the click only opens the login page.
        actionModel = ActionDataModel.
                getBuilder().cid(detailModel.getCategoryId())
                .pid(detailModel.getAlbumId()).ar("0").acode(
                        "3").cur_url("1000201").build();
        actionModel.setVid(from);
        actionModel.setRank(ev);
        // A logged-out click only opens the login page. The state is left unchanged and no request
        // is sent.
        if (!LoginUtils.isLogin()) {
            LeLoginUtils.jumpUserLoginPage();
        } else if (getCollectType() == COLLECT_TYPE) {
            LeHistoryUtils.onSubjectCollectUpdate();
            final AddPlayCollectRequest addPlayCollectRequest = new AddPlayCollectRequest(context, new TaskCallBack() {
                @Override
                public void callback(int type, String restultMsg, String errorCode, Object response) {
                    // The reply's data is cast to a Boolean. Only true moves the state to
                    // ALREADY_COLLECT_TYPE and sends the page message 23.
                    if (type == 0 && response != null) {
                        CommonResponse mResponse = (CommonResponse) response;
                        boolean result = (boolean) mResponse.getData();
                        if (result) {
                            CollectJumpUtils.setCollectType(ALREADY_COLLECT_TYPE);
                            handler.sendEmptyMessage(23);
                            reportAction(ACTION_SUCCESS);
                        } else {
                            Logger.write("CollectJumpUtils", "AddPlayCollectRequest failed errorCode:" + errorCode + "error msg " + restultMsg);
                            reportAction(ACTION_ERROR);
                        }
                    } else {
                        Logger.write("CollectJumpUtils", "AddPlayCollectRequest failed errorCode:" + errorCode + "error msg " + restultMsg);
                        reportAction(ACTION_ERROR);
                    }
                    // Runs for every reply, success or not, so an error such as a kicked-out
                    // session is handled on each path.
                    handleErrorCode(context, type, restultMsg, errorCode);
                }
            });
            // Collect and follow requests differ only in the fourth argument: COLLECT_REQUEST
            // ("1") here, and FOLLOW_REQUEST ("2") in the follow branch.
            AddPlayCollectParameter addPlayCollect = new AddPlayCollectParameter(detailModel.getAlbumId(), LoginUtils.getUserName(), FOLLOW_REQUEST, COLLECT_REQUEST, LoginUtils.getToken(), LoginUtils.getLoginTime());
            addPlayCollectRequest.execute(addPlayCollect.combineParams(), false);
        } else if (getCollectType() == FOLLOW_TYPE) {
            LeHistoryUtils.onVideoCollectUpdate();
            final AddPlayCollectRequest addPlayCollectRequest = new AddPlayCollectRequest(context, new TaskCallBack() {
                @Override
                public void callback(int type, String restultMsg, String errorCode, Object response) {
                    if (type == 0 && response != null) {
                        CommonResponse mResponse = (CommonResponse) response;
                        boolean result = (boolean) mResponse.getData();
                        if (result) {
                            CollectJumpUtils.setCollectType(ALREADY_FOLLOW_TYPE);
                            handler.sendEmptyMessage(23);
                            reportAction(ACTION_SUCCESS);
                        } else {
                            Logger.write("CollectJumpUtils", "follow AddPlayCollectRequest failed errorCode:" + errorCode + "error msg " + restultMsg);
                            reportAction(ACTION_ERROR);
                        }
                    } else {
                        Logger.write("CollectJumpUtils", "follow AddPlayCollectRequest failed errorCode:" + errorCode + "error msg " + restultMsg);
                        reportAction(ACTION_ERROR);
                    }
                    handleErrorCode(context, type, restultMsg, errorCode);
                }

            });
            AddPlayCollectParameter addPlayCollect = new AddPlayCollectParameter(detailModel.getAlbumId(), LoginUtils.getUserName(), FOLLOW_REQUEST, FOLLOW_REQUEST, LoginUtils.getToken(), LoginUtils.getLoginTime());
            addPlayCollectRequest.execute(addPlayCollect.combineParams(), false);
        } else {
            // Any other state, meaning the ALREADY types or the initial 0, takes the cancel path.
            cancelCollectAction(detailModel, context, handler);
        }
    }

    private static void getCollectStatusRequest(final DetailModel detailModel, final Context context, final Handler handler) {
        GetCollectStatusRequest request = new GetCollectStatusRequest(context, new TaskCallBack() {
            @Override
            public void callback(int type, String restultMsg, String errorCode, Object response) {
                if (type == 0 && response != null) {
                    CommonResponse mResponse = (CommonResponse) response;
                    CollectInfo mCollectInfo = (CollectInfo) mResponse.getData();
                    if (mCollectInfo != null) {
                        // Only fromtype 1 or 2 changes the state. Any other value, a null record
                        // or a failed request leaves the state as it was and sends no message.
                        if (mCollectInfo.getFromtype() == 1) {
                            handler.sendEmptyMessage(23);
                            CollectJumpUtils.setCollectType(ALREADY_COLLECT_TYPE);
                        } else if (mCollectInfo.getFromtype() == 2) {
                            handler.sendEmptyMessage(23);
                            CollectJumpUtils.setCollectType(ALREADY_FOLLOW_TYPE);
                        }
                    }
                }
                handleErrorCode(context, type, restultMsg, errorCode);
            }
        });
        GetCollectStatusParameter collectStatusParameter = new GetCollectStatusParameter(detailModel.getAlbumId(), LoginUtils.getUserName(), LoginUtils.getToken(), LoginUtils.getLoginTime());
        request.execute(collectStatusParameter.combineParams(), false);
    }

    private static void cancelCollectAction(final DetailModel detailModel, final Context context, final Handler handler) {
        // Cancelling takes two requests: this status query finds the saved record, then
        // cancelCollectRequest removes it.
        GetCollectStatusRequest request = new GetCollectStatusRequest(context, new TaskCallBack() {
            @Override
            public void callback(int type, String restultMsg, String errorCode, Object response) {
                if (type == 0 && response != null) {
                    CommonResponse mResponse = (CommonResponse) response;
                    CollectInfo mCollectInfo = (CollectInfo) mResponse.getData();
                    if (mCollectInfo != null) {
                        Long id = mCollectInfo.getId();
                        int fromType = mCollectInfo.getFromtype();
                        // A record with a positive id and a positive type is cancelled by that id,
                        // so id 57 sends "57"; otherwise the album id is sent instead. A null
                        // record or a failed query cancels nothing.
                        if (id > 0 && fromType > 0) {
                            LeHistoryUtils.onSubjectCollectUpdate();
                            cancelCollectRequest(context, handler, id.toString());
                        } else {
                            LeHistoryUtils.onVideoCollectUpdate();
                            String albumId = detailModel.getAlbumId();
                            cancelCollectRequest(context, handler, albumId);
                        }
                    }
                }
                handleErrorCode(context, type, restultMsg, errorCode);
            }
        });
        GetCollectStatusParameter collectStatusParameter = new GetCollectStatusParameter(detailModel.getAlbumId(), LoginUtils.getUserName(), LoginUtils.getToken(), LoginUtils.getLoginTime());
        request.execute(collectStatusParameter.combineParams(), false);
    }

    /**
     * Only reached from handleClickCollect through cancelCollectAction, so actionModel is already
     * set when the reply arrives.
     */
    private static void cancelCollectRequest(final Context context, final Handler handler, String collectId) {
        CancelCollectRequest colceCollectRequest = new CancelCollectRequest(context, new TaskCallBack() {
            @Override
            public void callback(int type, String restultMsg, String errorCode, Object response) {
                // The report code is changed on the shared actionModel, so the cancel report
                // carries it along with the click's other fields.
                actionModel.setAcode("48");
                if (type == 0 && response != null) {
                    CommonResponse mResponse = (CommonResponse) response;
                    boolean result = (boolean) mResponse.getData();
                    if (result) {
                        reportAction(true);
                    } else {
                        reportAction(false);
                    }
                    // A successful cancel flips ALREADY_COLLECT_TYPE to COLLECT_TYPE, or
                    // ALREADY_FOLLOW_TYPE to FOLLOW_TYPE, so the next click adds the same kind of
                    // record again. From any other state no message is sent.
                    if (result && CollectJumpUtils.getCollectType() == ALREADY_COLLECT_TYPE) {
                        CollectJumpUtils.setCollectType(COLLECT_TYPE);
                        handler.sendEmptyMessage(23);
                    } else if (result && CollectJumpUtils.getCollectType() == ALREADY_FOLLOW_TYPE) {
                        CollectJumpUtils.setCollectType(FOLLOW_TYPE);
                        handler.sendEmptyMessage(23);
                    }
                } else {
                    reportAction(false);
                }
                handleErrorCode(context, type, restultMsg, errorCode);
            }
        });
        CancelCollectParameter cancelCollectparameter = new CancelCollectParameter(collectId, LoginUtils.getUserName(), LoginUtils.getToken(), LoginUtils.getLoginTime());
        colceCollectRequest.execute(cancelCollectparameter.combineParams(), false);
    }

    public static int getCollectType() {
        return mCollectType;
    }

    /**
     * Any value other than COLLECT_TYPE or FOLLOW_TYPE makes the next logged-in click run the
     * cancel path.
     */
    public static void setCollectType(int type) {
        mCollectType = type;
    }

    private static void reportAction(boolean isSuccess) {
    }

    private static void handleErrorCode(final Context context, int type, String restultMsg, String errorCode) {
        ErrorCodeUtils.handlerErrorCodeForSelf(context, type, errorCode, restultMsg, new ErrorCodeListener() {
            @Override
            public void OnErrorCode(String errorCode, String errorMessage) {
                // Only the SUC009 code gets extra handling here, through the user kick-out flow.
                // Other codes are left to handlerErrorCodeForSelf.
                if (ErrorCodeUtils.ErrorCodeEnum.SUC009.getResource().equals(errorCode)) {
                    ErrorCodeUtils.handleUserKickOut(errorMessage, null);
                }
            }
        });
    }
}
