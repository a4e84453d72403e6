/*
 * Fetches two kinds of collection data for the logged-in user, album info and a topic list, and
 * reports each result to a single GetCallbackInfo listener. Each result is tagged with
 * PLAY_ALBUM_INFO or PLAY_LIST_INFO so one listener can tell them apart. Each request object is
 * built on first use and then reused, and its own TaskCallBack sorts the response into success, no
 * data or error. The listener may be null, in which case the notify helpers drop every result.
 */
package com.letv.tv.history.fragment.collect;

import android.content.Context;

import com.letv.core.http.parameter.GetCollectListParameter;
import com.letv.core.http.parameter.SubjectCollectListParameter;
import com.letv.core.http.request.GetCollectListsRequest;
import com.letv.core.http.request.SubjectCollectListRequest;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.model.PlayCollectResponse;

import java.util.List;

public class PlayFavoriteManager {
    private static final String TAG = "NewHistory-PlayFavoriteManager";
    /**
     * Type tags passed as the first argument of every listener call: album responses carry 1 and
     * topic responses carry 2.
     */
    public static final int PLAY_ALBUM_INFO = 1;
    public static final int PLAY_LIST_INFO = 2;

    public interface GetCallbackInfo {
        void onError(int type, int state, String errorCode, String msg);

        void onNoData(int type);

        void onSuccess(int type, Object object);
    }

    public PlayFavoriteManager(GetCallbackInfo getCallbackInfo) {
        mGetCallbackInfo = getCallbackInfo;
    }

    /**
     * Created lazily by the first request call and then kept, so later calls reuse the Context
     * that was given the first time.
     */
    private GetCollectListsRequest albumRequest;
    private SubjectCollectListRequest topicRequest;
    private final GetCallbackInfo mGetCallbackInfo;

    private final TaskCallBack albumCallback = new TaskCallBack() {
        @Override
        public void callback(int state, String msg, String errorCode, Object object) {
            Logger.i(TAG, "AlbumCallback  code: " + state + " msg: " + msg + " errorCode " + errorCode);
            // A non-zero state or a null object counts as an error. Otherwise only the first
            // element of the list is forwarded, and an empty list or a null first element both
            // count as no data.
            if (state == 0 && object != null) {
                List<PlayCollectResponse> datas = ((CommonListResponse<PlayCollectResponse>) object).getData();
                if (datas != null && datas.size() > 0) {
                    PlayCollectResponse data = datas.get(0);
                    if (data != null) {
                        notifySuccess(PLAY_ALBUM_INFO, data);
                    } else {
                        notifyNoData(PLAY_ALBUM_INFO);
                    }
                } else {
                    notifyNoData(PLAY_ALBUM_INFO);
                }
            } else {
                notifyError(PLAY_ALBUM_INFO, state, errorCode, msg);
            }
        }
    };
    private final TaskCallBack topicCallBack = new TaskCallBack() {
        @Override
        public void callback(int state, String msg, String errorCode, Object object) {
            Logger.i(TAG, "topicCallBack  code: " + state + " msg: " + msg + " errorCode " + errorCode);
            // Unlike the album path, the whole response object is passed through unchanged, and
            // onNoData is never raised for topics.
            if (state == 0 && object != null) {
                notifySuccess(PLAY_LIST_INFO, object);
            } else {
                notifyError(PLAY_LIST_INFO, state, errorCode, msg);
            }
        }
    };

    public void requestAlbumInfo(Context context, String ids, String siteName) {
        Logger.i(TAG, "requestAlbumInfo");
        if (albumRequest == null) {
            albumRequest = new GetCollectListsRequest(context, albumCallback);
        }
        // User name and login time are read from LoginUtils at each call, so a request made after
        // a user switch carries the new account.
        albumRequest.execute(new GetCollectListParameter(ids, siteName, LoginUtils.getInstance().getUserName(), "1", LoginUtils.getInstance().getLoginTime()).combineParams());
    }

    public void requestTopicInfo(Context context, String page, String size) {
        Logger.i(TAG, "requestTopicInfo");
        if (topicRequest == null) {
            topicRequest = new SubjectCollectListRequest(context, topicCallBack);
        }
        topicRequest.execute(new SubjectCollectListParameter(LoginUtils.getInstance().getUserName(), LoginUtils.getInstance().getLoginTime(), page, size, "5,12", "0", "2").combineParams());
    }

    private void notifySuccess(int type, Object data) {
        if (mGetCallbackInfo != null) {
            mGetCallbackInfo.onSuccess(type, data);
        }
    }

    private void notifyError(int type, int code, String errorCode, String msg) {
        if (mGetCallbackInfo != null) {
            mGetCallbackInfo.onError(type, code, errorCode, msg);
        }
    }

    private void notifyNoData(int type) {
        if (mGetCallbackInfo != null) {
            mGetCallbackInfo.onNoData(type);
        }
    }
}
