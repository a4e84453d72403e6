/*
 * Asks the MQTT HTTP endpoint for connection data and passes the raw response body to the success
 * listener on the UI thread. connect() builds a GET whose query carries channel, client, project,
 * time and video ids. The same values, in the same order, are serialised to JSON and signed with
 * the model's key and package name to make the token header. The request is stored in
 * pendingRequest so the inherited cancel() can abort it. Each response also updates the stored
 * server time through UnixUtil.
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

/**
 * mqtt服务
 */
public class  MqttServePresenter extends NetworkPresenter{
    public MqttServePresenter(Context context, ILocationModel location) {
        super(context, location);
    }

    @Override
    public void connect() {
        // The base connect() does nothing, so each call issues exactly one new request.
        super.connect();
        loadData();
    }

    private void loadData() {
        /**
         * 生成token
         */
        Map<String, Object> treeMap = new LinkedHashMap<>();
        // The same time string goes into both the signed map and the URL, so the server receives
        // the exact value that was signed.
        String utcTime = String.valueOf(UnixUtil.getUnix(context));
        treeMap.put("channel", locationModel.getChannelId());
        treeMap.put("clientId", locationModel.getMqttClientId());
        treeMap.put("project", locationModel.getProjectId());
        treeMap.put("utctime", utcTime);
        treeMap.put("videoId", locationModel.getVideoId());
        String token = NorvarexMD5Util.vvcommontokenencryption(locationModel.getKey(), NorvarexMapUtil.mapToJson(treeMap), locationModel.getPackageName());

        String url = UrlConfig.MQTT_HTTP + "?channel=" + locationModel.getChannelId() + "&clientId=" + locationModel.getMqttClientId() + "&project=" + locationModel.getProjectId() + "&utctime=" + utcTime + "&videoId=" + locationModel.getVideoId();
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        headers.put("identity", locationModel.getIdentity());
        final HttpRequest request = HttpRequest.get(url, headers, new HashMap<String, String>());
        request.setRetryCount(2);
        request.setPriority(Priority.HIGH);
        if (LocationPresenter.mPlatFrom != null) {
            request.needReport(LocationPresenter.mPlatFrom.getReport());
        }
        // Replaces any earlier request reference, so cancel() aborts only the most recent one.
        pendingRequest = request;
        this.requestConnect.connect(request, new IRequestHandler() {
            @Override
            public void startRequest(Request request) {

            }

            @Override
            public void requestFinish(Request request, IResponse response) {
                // Saves the server time from the response headers before the success check, so
                // failed responses also update it.
                UnixUtil.saveUnix(context, response.getHeaders());
                // successListener is read once into a local, so a cancel() that clears the field
                // after this point does not stop the posted callback.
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
