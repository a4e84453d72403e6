/*
 * Fetches a summary payload for the current video from a fixed summary endpoint and hands the
 * response body to the inherited success listener on the UI thread. The request is signed:
 * category, channel, project and video ids plus the server-adjusted time from UnixUtil are
 * serialized to JSON and fed with the model key and package name into the token helper, and the
 * same time string goes into the query. The token and the model identity travel as headers.
 * Loading starts as soon as connect is called.
 */
package cn.com.zalrivik.norvarex.presenter;

import android.content.Context;

import cn.com.norvarex.common.http.HttpRequest;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.Request;
import cn.com.norvarex.common.priority.Priority;
import cn.com.norvarex.common.utils.NorvarexDeviceUtil;
import cn.com.norvarex.common.utils.NorvarexMD5Util;
import cn.com.norvarex.common.utils.NorvarexMapUtil;
import cn.com.norvarex.common.utils.NorvarexRandomUtils;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.zalrivik.norvarex.model.ILocationModel;
import cn.com.zalrivik.norvarex.utils.ReportUtil;
import cn.com.zalrivik.norvarex.utils.UnixUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SummaryDataPresenter extends NetworkPresenter {
    public SummaryDataPresenter(Context context, ILocationModel locationModel) {
        super(context, locationModel);
    }

    /**
     * Runs the parent's connect before loadData, so anything the parent sets up is in place when
     * the request is built.
     */
    @Override
    public void connect() {
        super.connect();
        loadData();
    }

    private void loadData() {
        // The map is a LinkedHashMap so mapToJson always emits keys in the order categoryId,
        // channelId, projectId, videoId, utctime; the token depends on that exact string, so
        // reordering these puts changes the signature.
        LinkedHashMap<String, String> postParamsMap = new LinkedHashMap<>();
        postParamsMap.put("categoryId", locationModel.getCategoryId());
        postParamsMap.put("channelId", locationModel.getChannelId());
        postParamsMap.put("projectId", locationModel.getProjectId());
        postParamsMap.put("videoId", locationModel.getVideoId());
        // The value is read once and reused in the signed map and the query, so the signed time
        // and the sent time match.
        String utcTime = String.valueOf(UnixUtil.getUnix(context));
        postParamsMap.put("utctime", utcTime);

        String token = NorvarexMD5Util.vvcommontokenencryption(locationModel.getKey(), NorvarexMapUtil.mapToJson(postParamsMap), locationModel.getPackageName());

        StringBuilder sb = new StringBuilder("https://ads-api.example/api/server/summary");
        // The query uses short names (ch, proj, v) for the same ids that the signed map stores
        // under full names, and it adds language, resolution, client id and an n value from
        // getRandomNumbers(8) that are not part of the signature.
        sb.append("?categoryId=")
                .append(locationModel.getCategoryId())
                .append("&ch=")
                .append(locationModel.getChannelId())
                .append("&proj=")
                .append(locationModel.getProjectId())
                .append("&v=")
                .append(locationModel.getVideoId())
                .append("&utctime=")
                .append(utcTime)
                .append("&lang=")
                .append(NorvarexDeviceUtil.getLanguage(context))
                .append("&rs=")
                .append(locationModel.getResolution())
                .append("&c=")
                .append(locationModel.getClientId())
                .append("&n=")
                .append(NorvarexRandomUtils.getRandomNumbers(8));

        String url = sb.toString();

        ReportUtil.reportManual(this, "The interactive layer videoos summary url:" + url);

        Map<String,String> headers = new HashMap<>();
        headers.put("token",token);
        headers.put("identity",locationModel.getIdentity());

        // A GET with an empty parameter map, since every parameter is already in the URL.
        HttpRequest request = HttpRequest.get(url, headers, new HashMap<String, String>());
        request.setRetryCount(2);
        request.setPriority(Priority.HIGH);
        request.needEncrypted(true);
        // Reporting is switched on only when the shared platform object has been set.
        if (LocationPresenter.mPlatFrom != null) {
            request.needReport(LocationPresenter.mPlatFrom.getReport());
        }

        // Kept in the inherited field so the parent class can reach the request in flight.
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
                // Runs before the success check, so time headers from failed responses are saved
                // as well.
                UnixUtil.saveUnix(context, response.getHeaders());
                if (successListener != null && response.isSuccess()) {
                    final String result = response.getString();
                    ReportUtil.reportManual(SummaryDataPresenter.this, "The interactive layer videoos summary the result:" + result);
                    NorvarexUIUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because the listener may have been cleared between
                            // posting this runnable and running it.
                            if (successListener != null) {
                                successListener.loadSuccess(result);
                            }
                        }
                    });
                }
            }

            @Override
            public void requestError(Request request, Exception e) {

            }
        });
    }
}
