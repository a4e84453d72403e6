/*
 * Fetches the interactive-layer config for the current video and hands the response text to the
 * success listener on the UI thread. connect runs the base connect and then loadData. loadData
 * signs the request params into a token, posts them to the video config endpoint and keeps the
 * request as pendingRequest. Failures are dropped, and the listener hears only of success.
 */
package cn.com.zalrivik.norvarex.presenter;

import android.content.Context;

import cn.com.norvarex.common.http.HttpRequest;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.Request;
import cn.com.norvarex.common.priority.Priority;
import cn.com.norvarex.common.utils.NorvarexMD5Util;
import cn.com.norvarex.common.utils.NorvarexMapUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.zalrivik.norvarex.model.ILocationModel;
import cn.com.zalrivik.norvarex.url.UrlConfig;
import cn.com.zalrivik.norvarex.utils.ReportUtil;
import cn.com.zalrivik.norvarex.utils.UnixUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

class ConfigDataPresenter extends NetworkPresenter {

    public ConfigDataPresenter(Context context, ILocationModel locationModel) {
        super(context, locationModel);
    }

    @Override
    public void connect() {
        super.connect();
        loadData();
    }

    private void loadData() {
        // A LinkedHashMap keeps the put order, so the JSON the token is computed from lists local,
        // url and utctime in that order.
        Map<String, String> params = new LinkedHashMap<>();
        final String unix = String.valueOf(UnixUtil.getUnix(context));
        params.put("local", String.valueOf(locationModel.getVideoType()));
        params.put("url", locationModel.getVideoBase64Path());
        params.put("utctime", unix);
        String token = NorvarexMD5Util.vvcommontokenencryption(locationModel.getKey(),
                NorvarexMapUtil.mapToJson(params), locationModel.getPackageName());
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("token", token);
        headers.put("identity", locationModel.getIdentity());
        ReportUtil.reportManual(this, "The interactive layer videoos config url:" + HttpRequest.buildUrlWithParams(UrlConfig.NDK_URL_VIDEO, params));
        HttpRequest httpRequest = HttpRequest.post(UrlConfig.NDK_URL_VIDEO, headers, params);
        httpRequest.setRetryCount(2);

        if(LocationPresenter.mPlatFrom != null){
            //是否需要上报，如果需要，必须传入report
            httpRequest.needReport(LocationPresenter.mPlatFrom.getReport());
        }

        httpRequest.setPriority(Priority.HIGH);
        httpRequest.needEncrypted(true);
        pendingRequest = httpRequest;
        requestConnect.connect(httpRequest, new IRequestHandler() {
            @Override
            public void requestFinish(Request request, final IResponse response) {
                // Saved before the success check, so the server time is stored from failed
                // responses too.
                UnixUtil.saveUnix(context, response.getHeaders());
                if (successListener != null && response.isSuccess()) {
                    // The body is read on the callback thread, and only the listener call is moved
                    // to the UI thread.
                    final String result = response.getString();
                    ReportUtil.reportManual(ConfigDataPresenter.this, "The interactive layer videoos config the result:" + result);
                    NorvarexUIUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because the listener can be cleared after the Runnable
                            // is posted and before it runs.
                            if(successListener!=null){
                                successListener.loadSuccess(result);
                            }
                        }
                    });
                }
            }

            @Override
            public void requestError(Request request, Exception e) {

            }

            @Override
            public void startRequest(Request request) {

            }

            @Override
            public void requestProgress(Request request, int progress) {

            }
        });
    }
}
