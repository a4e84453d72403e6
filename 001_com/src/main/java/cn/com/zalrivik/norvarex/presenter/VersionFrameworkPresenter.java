/*
 * Requests version data for the server version that UrlConfig reports and passes the raw response
 * body to the inherited success listener on the UI thread. The request is signed with a token
 * computed over a JSON map that holds only the server-adjusted time, and the same time appears in
 * the query. The token and the model identity are sent as headers. Loading starts when connect is
 * called, after the parent's connect.
 */
package cn.com.zalrivik.norvarex.presenter;

import android.content.Context;

import cn.com.norvarex.common.http.HttpRequest;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.Request;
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

public class VersionFrameworkPresenter extends NetworkPresenter {

    public VersionFrameworkPresenter(Context context, ILocationModel locationModel) {
        super(context, locationModel);
    }

    @Override
    public void connect() {
        super.connect();
        loadData();
    }

    private void loadData() {
        // Only utctime is signed here, so the token changes with time alone and not with any model
        // ids.
        LinkedHashMap<String,String> postParamsMap=new LinkedHashMap<>();
        String utcTime = String.valueOf(UnixUtil.getUnix(context));
        postParamsMap.put("utctime",utcTime);

        String token = NorvarexMD5Util.vvcommontokenencryption(locationModel.getKey(), NorvarexMapUtil.mapToJson(postParamsMap), locationModel.getPackageName());

        Map<String, String> headers = new HashMap<>();
        headers.put("token",token);
        headers.put("identity",locationModel.getIdentity());
        // The path is the version base URL followed directly by the server version string, then
        // the same utctime value used in the token.
        HttpRequest request = HttpRequest.get(UrlConfig.NDK_URL_VERSION + UrlConfig.getServerVersion()+"?utctime="+utcTime, headers, new HashMap<String, String>());
        request.setRetryCount(2);
        if (LocationPresenter.mPlatFrom != null) {
            request.needReport(LocationPresenter.mPlatFrom.getReport());
        }
        pendingRequest = request;
        requestConnect.connect(request, new IRequestHandler() {
            @Override
            public void startRequest(Request request) {

            }

            @Override
            public void requestProgress(Request request, int progress) {

            }

            @Override
            public void requestFinish(Request request, IResponse response) {
                UnixUtil.saveUnix(context, response.getHeaders());
                // Nothing is read or delivered when no listener is set or the response failed, but
                // the time headers above are still saved.
                if (successListener != null && response.isSuccess()) {
                    final String result = response.getString();
                    // Logs the raw body before it is handed to the listener.
                    NorvarexLog.i("=====cof===="+result);
                    NorvarexUIUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (successListener != null) {
                                successListener.loadSuccess(result);
                            }
                        }
                    });

                }
            }


            @Override
            public void requestError(Request request, Exception e) {
                // Errors are only logged; the listener is never told about a failure.
                NorvarexLog.i("=====cof===="+e);

            }
        });
    }
}
