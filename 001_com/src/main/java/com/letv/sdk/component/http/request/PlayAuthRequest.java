/*
 * Fetches the play URL for a video and reports the outcome through an IHttpResponseCallback.
 * getVideoPlayUrl hands a response handler to getPlayAuthCallback. That method signs the request
 * parameters, builds the URL for the play endpoint and runs a GetHttpResponseTask on the shared
 * HTTP thread pool. The handler then parses the response text as JSON into a CommonResponse
 * wrapping a VideoPlayResponse and calls one of onSuccess or onFailed.
 */
package com.letv.sdk.component.http.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.coresdk.async.HttpAsyncThreadPool;
import com.letv.core.http.HttpHelper;
import com.letv.core.http.IHttpResponseCallback;
import com.letv.core.http.simple.CommonResponse;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.core.log.Logger;
import com.letv.core.login.LoginSdkUtils;
import com.letv.sdk.component.http.parameter.PlayParameter;
import com.letv.tv.component.model.PlayModel;
import com.letv.sdk.component.model.VideoPlayResponse;

public class PlayAuthRequest {

    /**
     * iptv点播鉴权
     * 
     * @param playModel
     *            点播数据模型
     */
    public void getVideoPlayUrl(PlayModel playModel, final IHttpResponseCallback callback) {

        Logger.i("LetvHttp", "getVideoPlayUrl, get video url from server");
        getPlayAuthCallback(playModel, new HttpHelper.GetHttpResponseCallback() {

            @Override
            public void onGetHttpResponse(String response) {
                Logger.write("PlayAuthRequest", "PlayAuthRequest onResponse = " + response);
                // Empty text, including null, is reported as a network failure and never reaches
                // the parser.
                if (TextUtils.isEmpty(response)) {
                    Logger.i("LetvHttp", "onGetHttpResponse, onFailed videoPlayResponse is null");
                    callback.onFailed("UNKNOW", "network fault!");
                } else {
                    CommonResponse<VideoPlayResponse> cr = null;
                    try {
                        // The anonymous TypeReference keeps the generic type, so fastjson builds
                        // the nested data as a VideoPlayResponse rather than a plain map. A parse
                        // exception is only logged and leaves cr null, which the next check
                        // reports as a parse fault.
                        cr = JSON.parseObject(response,
                                new TypeReference<CommonResponse<VideoPlayResponse>>() {
                                });
                    } catch (Exception e) {
                        Logger.i("LetvHttp", "onGetHttpResponse, parse response failed: " + e);
                    }
                    if (cr == null) {
                        callback.onFailed("UNKNOW", "data parse fault!");
                    } else if (cr.isSuccess()) {
                        Logger.i("LetvHttp", "onGetHttpResponse, onSuccess");
                        callback.onSuccess(cr.getData());
                    } else {
                        Logger.i("LetvHttp", "onGetHttpResponse, videoPlayResponse data is error, errorCode = "
                                + cr.getErrorCode() + ", errorMsg = " + cr.getMessage());
                        // Error code 0004 also logs the user out before the failure is reported to
                        // the caller.
                        if ("0004".equals(cr.getErrorCode())) {
                            LoginSdkUtils.doUserLogout();
                        }
                        callback.onFailed(cr.getErrorCode(), cr.getMessage());
                    }
                }
            }
        });
    }

    private void getPlayAuthCallback(PlayModel playModel, HttpHelper.GetHttpResponseCallback callback) {
        PlayParameter params = new PlayParameter(playModel);
        // combineParams runs here, so the timestamp and signature are fixed at the moment the
        // request URL is built.
        CommonUrlBuilder urlBuilder = new CommonUrlBuilder("iptv/api/new/video/play/get.json", params.combineParams());
        String playUrl = urlBuilder.buildUrl();
        Logger.write("PlayAuthRequest", "request play Url:" + playUrl);
        HttpHelper.GetHttpResponseTask task = new HttpHelper.GetHttpResponseTask(callback);
        task.executeOnExecutor(HttpAsyncThreadPool.getThreadPoolInstance(), playUrl);
    }
}
