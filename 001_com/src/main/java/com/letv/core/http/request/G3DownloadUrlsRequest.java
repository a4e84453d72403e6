/*
 * Fetches a download-URL response as raw text and hands it to a TaskCallBack with a numeric
 * status. Either a full URL is given, or a domain, URL and semicolon-separated IP list used for
 * domain polling. getRequestUrl then picks AbsoluteHttpUrlBuilder or G3DownLoadUrlBuilder.
 * requestData treats any body as type 259 and otherwise calls retryRequest. onDataResponse maps
 * 259, 258 and 272 to codes 0, 2 and 3, and anything else to 1.
 */
package com.letv.core.http.request;

import android.content.Context;

import com.letv.core.http.parameter.AbsoluteHttpUrlBuilder;
import com.letv.core.http.parameter.G3DownLoadUrlBuilder;
import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.Utils;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.bean.LetvDataHull;
import com.letv.coresdk.http.impl.LetvBaseParameter;
import com.letv.coresdk.http.impl.LetvHttpBaseUrlBuilder;
import com.letv.coresdk.http.impl.LetvHttpClient;
import com.letv.coresdk.utils.DomainManagerController;
import com.letv.coresdk.utils.HttpDomainManager;

import java.util.HashMap;

public class G3DownloadUrlsRequest extends LetvHttpBaseRequest {
    private static final String TAG = "G3DownloadUrlsRequest";
    private final TaskCallBack mCallBack;
    private String domain = "";
    private String mBaseUrl = "";
    private String mFullPath = "";
    private String mLoopDomainIps = "";
    /**
     * Stays false unless the six-argument constructor gets an ips value that passes
     * StringUtils.equalsNull.
     */
    private boolean isNeedIpLoop = false;

    public G3DownloadUrlsRequest(Context context, TaskCallBack callback, String downloadUrls) {
        super(context, callback);
        this.mCallBack = callback;
        this.mFullPath = downloadUrls;
    }

    public G3DownloadUrlsRequest(Context context, TaskCallBack callback, String domain, String url, String ips, boolean isLoop) {
        this(context, callback, url);
        this.domain = domain;
        this.mLoopDomainIps = ips;
        // Polling is switched on only when an IP list is given, whatever isLoop says.
        if (!StringUtils.equalsNull(ips)) {
            this.isNeedIpLoop = isLoop;
        }
        this.mBaseUrl = Utils.parseBaseUrl(Utils.parseDomainUrl(url), url);
    }

    protected boolean isNeedIpPolling() {
        return this.isNeedIpLoop;
    }

    protected HttpDomainManager getHttpDomainManager(LetvHttpBaseUrlBuilder builder) {
        // With no builder or no IP list there is no domain manager.
        if (builder == null || this.mLoopDomainIps == null) {
            return null;
        }
        // The IP list is split on ";" and passed through Utils.getRandomStringArray to a manager
        // keyed by the builder's source domain.
        return DomainManagerController.getInstance().getOrCreatManager(builder.getSourceDomain(), Utils.getRandomStringArray(this.mLoopDomainIps.split(";")));
    }

    protected LetvDataHull requestData(LetvHttpBaseUrlBuilder builder) {
        LetvHttpClient client = new LetvHttpClient();
        client.setRedirectCount(getRedirectCount());
        HashMap<String, String> headers = getHeader();
        // For a changed-domain request the original host is added to the headers.
        if (builder != null && builder.isChangeDomainRequest()) {
            headers = putOriginalHostToHeader(headers, builder);
        }
        LetvDataHull hull = client.requestData(builder, null, getReadTimeOut(), getConnectTimeOut(), isSupportGzip(), headers, getCookies(), null, 0, getUserAgent());
        // Any non-null body counts as success whatever type the client set, so only bodyless
        // responses reach retryRequest.
        if (hull.sourceData != null) {
            hull.dataType = 259;
        }
        if (hull.dataType != 259) {
            return retryRequest(hull, client.getResponseHeader(), builder);
        }
        return hull;
    }

    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
        // Falls back to the full path as given when domain or base URL is missing, as after the
        // three-argument constructor.
        if (StringUtils.equalsNull(this.domain) || StringUtils.equalsNull(this.mBaseUrl)) {
            return new AbsoluteHttpUrlBuilder(null, this.mFullPath, params, 8194);
        }
        return new G3DownLoadUrlBuilder(this.domain, this.mBaseUrl, params);
    }

    public LetvBaseBean<?> parseData(String sourceData) throws Exception {
        Logger.print("G3DownloadUrlsRequest", "parseData sourceData = " + sourceData);
        // Returns no bean, since the callback receives hull.sourceData directly.
        return null;
    }

    public void onDataResponse(LetvDataHull hull) {
        Logger.print("G3DownloadUrlsRequest", "LetvDataHull = " + hull.sourceData);
        if (this.mCallBack != null) {
            String msg = "";
            String dataType = "";
            // msg and dataType stay empty in every branch except the last, which passes
            // hull.message.
            if (hull.dataType == 259 && hull.sourceData != null) {
                this.mCallBack.callback(0, msg, dataType, hull.sourceData);
            } else if (hull.dataType == 258) {
                this.mCallBack.callback(2, msg, dataType, null);
            } else if (hull.dataType == 272) {
                this.mCallBack.callback(3, msg, dataType, null);
            } else {
                msg = hull.message;
                this.mCallBack.callback(1, msg, dataType, null);
            }
        }
    }
}
