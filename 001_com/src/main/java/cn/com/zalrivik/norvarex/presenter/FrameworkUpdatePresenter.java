/*
 * Asks the server which framework nodes need updating and hands the response text to the success
 * listener on the UI thread. loadData posts the node list from DownloadStructorHelper, utctime and
 * a version string, and an OTT platform gets that version with an "OTT_" prefix. Unlike the data
 * presenters, it sends no token or identity header. The platform comes from the constructor or
 * from the shared LocationPresenter field, and it is looked up again at load time if still null.
 */
package cn.com.zalrivik.norvarex.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.com.norvarex.Platform;
import cn.com.norvarex.common.http.HttpRequest;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.Request;
import cn.com.norvarex.common.priority.Priority;
import cn.com.norvarex.common.utils.NorvarexLog;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.zalrivik.norvarex.helper.DownloadStructorCheckHelper;
import cn.com.zalrivik.norvarex.helper.DownloadStructorHelper;
import cn.com.zalrivik.norvarex.model.ILocationModel;
import cn.com.zalrivik.norvarex.url.UrlConfig;
import cn.com.zalrivik.norvarex.utils.UnixUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class FrameworkUpdatePresenter extends NetworkPresenter {

    /**
     * May be null when built from a location model; loadData then falls back to the shared
     * platform and, if that is also unset, treats the build as non-OTT.
     */
    Platform platform = null;

    public FrameworkUpdatePresenter(Context context, Platform platform) {
        super(context, platform);
        this.platform = platform;
    }

    public FrameworkUpdatePresenter(Context context, ILocationModel locationModel) {
        super(context, locationModel);
        this.platform = LocationPresenter.mPlatFrom;
    }

    @Override
    public void connect() {
        super.connect();
        loadData();
    }

    private void loadData() {
        Map<String, String> allParams = new LinkedHashMap<String, String>();
        String unix = String.valueOf(UnixUtil.getUnix(context));
        // The instance is not kept; only its constructor runs, before the node list is read.
        new DownloadStructorCheckHelper(context);
        allParams.put("nodes", DownloadStructorHelper.splitToArray(context));
        allParams.put("utctime", unix);
        final String url;
        // Filled here as well as in the constructor, so a shared platform set after construction
        // is picked up, and once found it stays in the field.
        if(platform == null){
            platform = LocationPresenter.mPlatFrom;
        }
        if(platform != null && TextUtils.equals(platform.getPlatformInfo().getBuId(),"ott")){
            // Example: a server version V is sent as OTT_V for an OTT platform and as V otherwise.
            allParams.put("version", "OTT_" + UrlConfig.getServerVersion());
        }else {
            allParams.put("version", UrlConfig.getServerVersion());
        }

        // Only utctime goes in the query; nodes and version go in the params map passed to post.
        url = UrlConfig.NDK_URL_VERSION_UPDATE + "?utctime=" + unix;

        NorvarexLog.i("=====allversionsurl====" + url);
        HttpRequest httpRequest = HttpRequest.post(url, allParams);
        httpRequest.setRetryCount(2);
        httpRequest.needEncrypted(true);

        // Reporting is turned on only when both the shared platform and its report are set. This
        // reads LocationPresenter's field, not the platform field above.
        if(LocationPresenter.mPlatFrom!=null && LocationPresenter.mPlatFrom.getReport()!=null){
            httpRequest.needReport(LocationPresenter.mPlatFrom.getReport());
        }
        httpRequest.setPriority(Priority.HIGH);
        pendingRequest = httpRequest;
        requestConnect.connect(httpRequest, new IRequestHandler() {
            @Override
            public void requestFinish(Request request, final IResponse response) {
                // The body is logged before the success check, so failed responses are logged too.
                NorvarexLog.i("=====allversions====" + response.getString());
                UnixUtil.saveUnix(context, response.getHeaders());
                if (successListener != null && response.isSuccess()) {
                    final String result = response.getString();
                    NorvarexUIUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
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
