/*
 * Loads flow data for one video and hands the response text to the success listener on the UI
 * thread. loadData signs utctime, the video id and, for an OTT platform, ottToufang into a token.
 * It then picks either the configured CDN URL or the flow endpoint with a query string, and issues
 * a GET with token and identity headers. cancel also clears the listener, so a response that
 * arrives or is queued after it is dropped.
 */
package cn.com.zalrivik.norvarex.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.com.norvarex.common.http.HttpRequest;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.Request;
import cn.com.norvarex.common.priority.Priority;
import cn.com.norvarex.common.utils.NorvarexLog;
import cn.com.norvarex.common.utils.NorvarexMD5Util;
import cn.com.norvarex.common.utils.NorvarexMapUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.zalrivik.norvarex.model.ILocationModel;
import cn.com.zalrivik.norvarex.url.UrlConfig;
import cn.com.zalrivik.norvarex.utils.UnixUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

class FlowDataPresenter extends NetworkPresenter {

    public FlowDataPresenter(Context context, ILocationModel locationModel) {
        super(context, locationModel);
    }

    @Override
    public void connect() {
        super.connect();
        loadData();
    }

    private void loadData() {
        String configCdnUrl = locationModel.getConfigCdnUrl();
        // The put order decides the JSON the token is built from: ottToufang first when present,
        // then utctime, then v.
        Map<String, String> paramsForFlow = new LinkedHashMap<>();
        String url;
        String unix = String.valueOf(UnixUtil.getUnix(context));
        if(LocationPresenter.mPlatFrom != null && TextUtils.equals(LocationPresenter.mPlatFrom.getPlatformInfo().getBuId(), "ott")){
            paramsForFlow.put("ottToufang", String.valueOf(locationModel.isAccurate()));
        }

        paramsForFlow.put("utctime", unix);
        paramsForFlow.put("v", locationModel.getVideoId());
        String token = NorvarexMD5Util.vvcommontokenencryption(locationModel.getKey(),
                NorvarexMapUtil.mapToJson(paramsForFlow), locationModel.getPackageName());
        // The CDN URL wins whenever present; with no CDN URL the flow endpoint is used, with
        // ottToufang only when the platform is set and is OTT.
        if(TextUtils.isEmpty(configCdnUrl)){
            if(LocationPresenter.mPlatFrom != null && TextUtils.equals(LocationPresenter.mPlatFrom.getPlatformInfo().getBuId(), "ott")){
                // The query repeats the signed values in a different order; the token comes from
                // the map's JSON, not from this string.
                url = UrlConfig.NDK_URL_FLOW + "?utctime=" + unix + "&v=" + locationModel.getVideoId() + "&ottToufang=" + String.valueOf(locationModel.isAccurate());
            }else{
                url = UrlConfig.NDK_URL_FLOW + "?utctime=" + unix + "&v=" + locationModel.getVideoId();
            }
        }else {
            // The CDN URL is used as it stands with no query added, though the token still covers
            // the params above.
            url = configCdnUrl;
        }
        NorvarexLog.i("======cdnurl=======" + url);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("token", token);
        headers.put("identity", locationModel.getIdentity());
        // The params map is empty, so the values reach the server only through the URL query, when
        // one is built.
        final HttpRequest httpRequest = HttpRequest.get(url, headers, new HashMap<String, String>());
        httpRequest.setPriority(Priority.HIGH);
        httpRequest.needEncrypted(true);
        httpRequest.setRetryCount(2);

        if(LocationPresenter.mPlatFrom != null){
            //是否需要上报，如果需要，必须传入report
            httpRequest.needReport(LocationPresenter.mPlatFrom.getReport());
        }
        pendingRequest = httpRequest;
        requestConnect.connect(httpRequest, new IRequestHandler() {
            @Override
            public void requestFinish(Request request, final IResponse response) {
                // Saved before the success check, so the server time is stored from failed
                // responses too.
                UnixUtil.saveUnix(context, response.getHeaders());
                if (successListener != null && response.isSuccess()) {
                    final String result = response.getString();
                    NorvarexUIUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // Needed because cancel sets successListener to null, which can happen
                            // after the Runnable is posted.
                            if(successListener!=null){
                                successListener.loadSuccess(result);
                            }
                        }
                    });
                }
            }

            @Override
            public void requestError(Request request, Exception e) {
                // Errors are only logged, and the listener gets no call.
                NorvarexLog.e("====请求错误===" + e);
            }

            @Override
            public void startRequest(Request request) {

            }

            @Override
            public void requestProgress(Request request, int progress) {

            }
        });
    }

    @Override
    public void cancel() {
        super.cancel();
        this.successListener = null;
    }
}
