/*
 * Loads global flow data for a project and channel and hands the response text to the success
 * listener on the UI thread. loadData signs channel, project, utctime and, for an OTT platform,
 * ottToufang into a token. It builds the global endpoint URL and issues a GET with token and
 * identity headers, reporting the URL and the result. Request start and errors are logged, and
 * progress is ignored.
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
import cn.com.zalrivik.norvarex.utils.ReportUtil;
import cn.com.zalrivik.norvarex.utils.UnixUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class GlobalDataPresenter extends NetworkPresenter {

    public GlobalDataPresenter(Context context, ILocationModel locationModel) {
        super(context, locationModel);
    }

    @Override
    public void connect() {
        super.connect();
        loadData();
    }

    private void loadData() {
        // The put order fixes the JSON the token is built from: channel, ottToufang when OTT,
        // project, then utctime.
        Map<String, String> paramsForGlobal = new LinkedHashMap<>();
        final String unix = String.valueOf(UnixUtil.getUnix(context));

        paramsForGlobal.put("channel", locationModel.getChannelId());
        if(LocationPresenter.mPlatFrom != null && TextUtils.equals(LocationPresenter.mPlatFrom.getPlatformInfo().getBuId(), "ott")){
            paramsForGlobal.put("ottToufang", String.valueOf(locationModel.isAccurate()));
        }

        paramsForGlobal.put("project", locationModel.getProjectId());
        paramsForGlobal.put("utctime", unix);
        String token = NorvarexMD5Util.vvcommontokenencryption(locationModel.getKey(),
                NorvarexMapUtil.mapToJson(paramsForGlobal), locationModel.getPackageName());
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("token", token);
        headers.put("identity", locationModel.getIdentity());
        // The URL is built only when the shared platform is set, and its query repeats the signed
        // values in the order utctime, project, channel, ottToufang.
        String url = "";
        if(LocationPresenter.mPlatFrom != null){
            if(TextUtils.equals(LocationPresenter.mPlatFrom.getPlatformInfo().getBuId(), "ott")){
                // ottToufang carries locationModel.isAccurate() as "true" or "false", both in the
                // signed params and in the query.
                url = UrlConfig.NDK_URL_FLOW_GLOBAL + "?utctime=" + unix + "&project=" + locationModel.getProjectId() + "&channel=" + locationModel.getChannelId() + "&ottToufang=" + String.valueOf(locationModel.isAccurate());
            }else{
                url = UrlConfig.NDK_URL_FLOW_GLOBAL + "?utctime=" + unix + "&project=" + locationModel.getProjectId() + "&channel=" + locationModel.getChannelId();
            }
        }
        ReportUtil.reportManual(this, "The interactive layer videoos global url:" + url);
        // The params map is empty, so the values reach the server only through the URL query.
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
                // responses as well.
                UnixUtil.saveUnix(context, response.getHeaders());
                if (successListener != null && response.isSuccess()) {
                    final String result = response.getString();
                    ReportUtil.reportManual(GlobalDataPresenter.this, "The interactive layer videoos global the result:" + result);
                    NorvarexUIUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because the listener can be cleared after the Runnable
                            // is posted and before it runs.
                            if(successListener != null){
                                successListener.loadSuccess(result);
                            }
                        }
                    });
                }
            }

            @Override
            public void requestError(Request request, Exception e) {
                // The listener is not told of errors; they are only logged.
                NorvarexLog.e("global","request===error=" + e.toString());
            }

            @Override
            public void startRequest(Request request) {
                NorvarexLog.i("global","request==start==" + request.toString());
            }

            @Override
            public void requestProgress(Request request, int progress) {

            }
        });
    }


}
