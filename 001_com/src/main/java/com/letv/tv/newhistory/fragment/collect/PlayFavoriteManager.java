/*
 * Fetches the user's two collection lists, albums and topics, using the user name and login time
 * from LoginUtils (the album request also uses the token), and reports each outcome to a single
 * GetCallbackInfo listener tagged with PLAY_ALBUM_INFO or PLAY_LIST_INFO. The two requests run
 * independently, so the listener may receive their callbacks in either order and must combine them
 * itself. Each request object is created on first use and reused by later calls.
 */
package com.letv.tv.newhistory.fragment.collect;

import android.content.Context;

import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LoginUtils;
import com.letv.core.model.PlayCollectResponse;
import com.letv.tv.http.parameter.GetCollectListParameter;
import com.letv.tv.http.parameter.SubjectCollectListParameter;
import com.letv.tv.http.request.GetCollectListsRequest;
import com.letv.tv.http.request.SubjectCollectListRequest;

import java.util.List;

public class PlayFavoriteManager {

    private static final String TAG = "PlayFavoriteManager";
    /**
     * Type tags passed as the first argument of every listener call, so one listener can tell the
     * two requests apart.
     */
    public static final int PLAY_ALBUM_INFO = 1;
    public static final int PLAY_LIST_INFO = 2;
    private GetCollectListsRequest albumRequest;
    private SubjectCollectListRequest topicRequest;

    /**
     * Each task callback ends in exactly one of these calls; the topic path never uses onNoData.
     */
    public interface GetCallbackInfo {
        void onSuccess(int type, Object playCollectResponse);

        void onError(int type, int code, String errorCode, String msg);

        void onNoData(int type);
    }

    /**
     * May be null; the notify helpers then drop every result.
     */
    private final GetCallbackInfo mGetCallbackInfo;

    public PlayFavoriteManager(GetCallbackInfo getCallbackInfo) {
        mGetCallbackInfo = getCallbackInfo;
    }

    private final TaskCallBack albumCallback = new TaskCallBack() {

        @Override
        public void callback(int code, String msg, String errorCode, Object result) {
            Logger.print(TAG, "AlbumCallback  code: " + code + " msg: " + msg + " errorCode " + errorCode);
            // Success needs code 0 and a non-null result. Only the first PlayCollectResponse in
            // the list is used, and an empty list or a null first entry counts as no data rather
            // than an error.
            if (code == 0 && result != null) {
                List<PlayCollectResponse> collectList = ((CommonListResponse<PlayCollectResponse>) result).getData();
                if (collectList != null && collectList.size() > 0) {
                    PlayCollectResponse collectInfo = collectList.get(0);
                    if ((collectInfo) != null) {
                        notifySuccess(PLAY_ALBUM_INFO, collectInfo);
                    } else {
                        notifyNoData(PLAY_ALBUM_INFO);
                    }
                } else {
                    notifyNoData(PLAY_ALBUM_INFO);
                }

            } else {
                notifyError(PLAY_ALBUM_INFO, code, errorCode, msg);
            }
        }
    };

    private final TaskCallBack topicCallBack = new TaskCallBack() {

        @Override
        public void callback(int code, String msg, String errorCode, Object result) {
            Logger.print(TAG, "topicCallBack  code: " + code + " msg: " + msg + " errorCode " + errorCode);
            // The raw result is passed on without unwrapping or an emptiness check, so an empty
            // topic list is still reported as success.
            if (code == 0 && result != null) {
                notifySuccess(PLAY_LIST_INFO, result);
            } else {
                notifyError(PLAY_LIST_INFO, code, errorCode, msg);
            }
        }
    };

    public void requestAlbumInfo(Context context, String pageIndex, String pageSize) {

        Logger.print(TAG, "requestAlbumInfo");
        // The request keeps the context from the first call; contexts passed in later calls are
        // not used for it.
        if (albumRequest == null) {
            albumRequest = new GetCollectListsRequest(context, albumCallback);
        }
        // Credentials are read from LoginUtils on every call, so a re-login between calls is
        // picked up.
        GetCollectListParameter parameter = new GetCollectListParameter(pageIndex, pageSize,
                LoginUtils.getUserName(), "1", LoginUtils.getToken(), LoginUtils.getLoginTime());
        albumRequest.execute(parameter.combineParams(), false);
    }

    public void requestTopicInfo(Context context, String pageIndex, String pageSize) {
        Logger.print(TAG, "requestTopicInfo");
        if (topicRequest == null) {
            topicRequest = new SubjectCollectListRequest(context, topicCallBack);
        }
        // Asks for favorite types "5,12", the two the fragment knows how to open.
        SubjectCollectListParameter parameter = new SubjectCollectListParameter(LoginUtils.getUserName(), LoginUtils.getLoginTime(), pageIndex, pageSize, "5,12", "0", "2");
        topicRequest.execute(parameter.combineParams(), false);
    }

    private void notifySuccess(int type, Object response) {
        if (mGetCallbackInfo != null) {
            mGetCallbackInfo.onSuccess(type, response);
        }
    }

    /**
     * The request's errorCode arrives here as reasonCode, matching the parameter names the
     * fragment's onError uses.
     */
    private void notifyError(int type, int statusCode, String reasonCode, String msg) {
        if (mGetCallbackInfo != null) {
            mGetCallbackInfo.onError(type, statusCode, reasonCode, msg);
        }
    }

    private void notifyNoData(int type) {
        if (mGetCallbackInfo != null) {
            mGetCallbackInfo.onNoData(type);
        }
    }
}
