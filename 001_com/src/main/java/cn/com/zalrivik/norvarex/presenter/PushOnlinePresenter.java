/*
 * Requests push data for the current video from the push endpoint and passes the raw response body
 * to the success listener on the UI thread. The token header is a signature over a JSON map of
 * channel, project, time and video ids, built from the model's key and package name. The same
 * values also form the query string. The request is stored in pendingRequest so that the inherited
 * cancel() can abort it. Every response also refreshes the saved server time.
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
import cn.com.zalrivik.norvarex.listener.LoadSuccessListener;
import cn.com.zalrivik.norvarex.model.ILocationModel;
import cn.com.zalrivik.norvarex.url.UrlConfig;
import cn.com.zalrivik.norvarex.utils.UnixUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PushOnlinePresenter extends NetworkPresenter {
    public PushOnlinePresenter(Context context, ILocationModel location) {
        super(context, location);
    }

    @Override
    public void connect() {
        // The inherited connect() is empty, so each call issues one new request.
        super.connect();
        loadData();
    }

    private void loadData() {
        // Unlike the MQTT request, this signed map has no clientId. Keys are kept in insertion
        // order, and this order must match the query string.
        Map<String, Object> treeMap = new LinkedHashMap<String, Object>();
        String utcTime = String.valueOf(UnixUtil.getUnix(context));
        treeMap.put("channel", locationModel.getChannelId());
        treeMap.put("project", locationModel.getProjectId());
        treeMap.put("utctime", utcTime);
        treeMap.put("videoId", locationModel.getVideoId());
        String token = NorvarexMD5Util.vvcommontokenencryption(locationModel.getKey(), NorvarexMapUtil.mapToJson(treeMap), locationModel.getPackageName());
        // The query uses the same utcTime value that was signed above; calling UnixUtil again here
        // could give a different value.
        String url = UrlConfig.NDK_URL_PUSH + "?channel=" + locationModel.getChannelId() + "&project=" + locationModel.getProjectId() + "&utctime=" + utcTime + "&videoId=" + locationModel.getVideoId();
        Map<String, String> requestProperty = new HashMap<>();
        requestProperty.put("token", token);
        requestProperty.put("identity", locationModel.getIdentity());
        final HttpRequest request = HttpRequest.get(url, requestProperty, new HashMap<String, String>());
        request.setRetryCount(2);
        // HIGH priority with two retries, the same settings as the MQTT request.
        request.setPriority(Priority.HIGH);
        if (LocationPresenter.mPlatFrom != null) {
            request.needReport(LocationPresenter.mPlatFrom.getReport());
        }
        pendingRequest = request;
        requestConnect.connect(request, new IRequestHandler() {
            @Override
            public void startRequest(Request request) {

            }

            @Override
            public void requestFinish(Request request, IResponse response) {
                // The server time is saved whether or not the response counts as a success.
                UnixUtil.saveUnix(context, response.getHeaders());
                // Captures the listener once so that the check and the posted call use the same
                // object.
                final LoadSuccessListener listener = successListener;
                if (listener != null && response.isSuccess()) {
                    final String responseT = response.getString();
                    NorvarexUIUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.loadSuccess(responseT);
                        }
                    });
                }
            }

            @Override
            public void requestError(Request request, Exception e) {

            }

            @Override
            public void requestProgress(Request request, int process) {

            }
        });
    }


}
