/*
 * Asks the server for playback data for a PlayModel and reduces the answer to a yes-or-no play
 * permission plus the parsed response. playAuth first stamps the model with the current login user
 * name and login time, then hands it to PlayUtil and translates the task callback into a
 * PlayAuthCallback.
 */
package com.letv.tv.activity.playactivity.utils;

import android.content.Context;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.async.TaskCallBack;
import com.letv.core.login.utils.LoginUtils;
import com.letv.tv.component.model.VideoPlayResponse;
import com.letv.tv.model.PlayModel;
import com.letv.tv.utils.PlayUtil;

public class PlayAuthUtil {
    public interface PlayAuthCallback {
        void onCallback(boolean hasAuth, VideoPlayResponse response);
    }
    public static void playAuth(final Context context,
                                PlayModel playModel,
                                final PlayAuthCallback callback) {
        playModel.setUserName(LoginUtils.getUserName());
        playModel.setLoginTime(LoginUtils.getLoginTime());

        PlayUtil.getPlayUrlByPlayModelFromServer(context, playModel, new TaskCallBack() {
            @Override
            public void callback(int id, String url, String errMsg, Object object) {
                if (callback != null) {
                    // Success needs id 0 and a non-null payload. Permission is granted only when
                    // the response's play type is 1, and every failure reports false with a null
                    // response; a null callback means nothing is reported.
                    if(id == 0 && object != null){
                        @SuppressWarnings("unchecked")
                        CommonResponse<VideoPlayResponse> commonResponse
                            = (CommonResponse<VideoPlayResponse>) object;
                        VideoPlayResponse response = commonResponse.getData();
                        if (response != null) {
                            callback.onCallback(response.getPlayType() == 1, response);
                        } else {
                            callback.onCallback(false, null);
                        };
                    } else {
                        callback.onCallback(false, null);
                    }
                };
            }
        });
    }
}
