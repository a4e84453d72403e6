/*
 * Sends a download link to the G3 service and hands the raw response text to the caller's
 * callback. The constructor splits the link into a domain and a base path, and getRequestUrl uses
 * them, or falls back to the whole link when either part could not be parsed. requestData runs the
 * HTTP call itself: any response with a body counts as success, and anything else goes through
 * retryRequest. onDataResponse then turns the result into the callback's integer status code.
 * Because parseData returns nothing, callers get only the unparsed response text.
 */
package com.letv.sdk.upgrade.httpentity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.letv.httpcoresdk.async.TaskCallBack;
import com.letv.httpcoresdk.http.bean.LetvDataHull;
import com.letv.httpcoresdk.http.bean.LetvHttpBaseBean;
import com.letv.httpcoresdk.http.impl.LetvBaseParameter;
import com.letv.httpcoresdk.http.impl.LetvHttpBaseUrlBuilder;
import com.letv.httpcoresdk.http.impl.LetvHttpClient;
import com.letv.sdk.upgrade.utils.HttpRequestUtils;
import com.letv.sdk.upgrade.utils.StringUtils;

import java.util.HashMap;

public class G3DownloadUrlsRequest extends LetvHttpBaseRequest {
    private static final String TAG = "G3DownloadUrlsRequest";
    @NonNull
    private final String mG3DownloadDomain;
    @NonNull
    private final TaskCallBack mTaskCallBack;
    @NonNull
    private final String mDownloadUrl;
    @NonNull
    private final String mBaseUrl;

    public G3DownloadUrlsRequest(@NonNull Context context, @NonNull TaskCallBack taskCallBack, @NonNull String downloadUrl) {
        // G3 下载源服务IP列表
        super(context, taskCallBack, HttpRequestUtils
                .getRandomStringArray("http://203.0.113.1/;http://203.0.113.2/;http://203.0.113.3/".split(";")));
        mG3DownloadDomain = HttpRequestUtils.parseDomainUrl(downloadUrl);
        mTaskCallBack = taskCallBack;
        mDownloadUrl = downloadUrl;
        mBaseUrl = HttpRequestUtils.parseBaseUrl(mG3DownloadDomain, downloadUrl);
    }

    @NonNull
    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter param) {
        // If either the domain or the base path could not be parsed, the whole download link is
        // used with "&" plus the parameters appended, instead of the G3DownLoadUrlBuilder join.
        return StringUtils.equalsNull(mG3DownloadDomain) || StringUtils.equalsNull(mBaseUrl) ?
                new AbsoluteHttpUrlBuilder(null, mDownloadUrl, param, 8194) :
                new G3DownLoadUrlBuilder(mG3DownloadDomain, mBaseUrl, param);
    }

    @Nullable
    @Override
    public LetvHttpBaseBean parseData(String response) throws Exception {
        // do nothing here
        return null;
    }

    @Override
    protected LetvDataHull requestData(@NonNull LetvHttpBaseUrlBuilder urlBuilder) {
        LetvHttpClient client = new LetvHttpClient();
        client.setRedirectCount(getRedirectCount());
        HashMap<String, String> headers = getHeader();
        // When the host was replaced, for example by an IP, the original host is put into the
        // headers so the server still sees the right host.
        if (urlBuilder.isChangeDomainRequest()) {
            headers = putOriginalHostToHeader(headers, urlBuilder);
        }
        LetvDataHull hull = client.requestData(urlBuilder, null, getReadTimeOut(), getConnectTimeOut(),
                isSupportGzip(), headers, getCookies());
        // Any non-null body is marked 259, so the request counts as successful whatever the
        // response holds; only a missing body leads to retryRequest.
        if (hull.sourceData != null) {
            hull.dataType = 259;
        }
        return hull.dataType != 259 ?
                retryRequest(hull, client.getResponseHeader(), urlBuilder) : hull;
    }

    @Override
    protected boolean isNeedIpPolling() {
        // The G3 server IPs are not polled, unlike the upgrade requests, which follow
        // UpgradeDomain.
        return false;
    }

    @Override
    protected void onDataResponse(@NonNull LetvDataHull hull) {
        // Code 0 carries the raw body, 258 maps to 2, 272 maps to 3, and every other result maps
        // to 1 with the hull's message.
        if (hull.dataType == 259 && hull.sourceData != null) {
            mTaskCallBack.callback(0, "", "", hull.sourceData);
        } else if (hull.dataType == 258) {
            mTaskCallBack.callback(2, "", "", null);
        } else if (hull.dataType == 272) {
            mTaskCallBack.callback(3, "", "", null);
        } else {
            mTaskCallBack.callback(1, hull.message, "", null);
        }
    }
}
