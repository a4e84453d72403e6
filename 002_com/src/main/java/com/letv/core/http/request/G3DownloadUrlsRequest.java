/*
 * Fetches a response body as raw text and hands it to a ResponseCallback without parsing it. The
 * request targets either a domain plus a relative path or a single full URL. In the domain case it
 * can poll over a ';'-separated list of IPs handed to DomainManager. requestData runs the call
 * through HttpRequestExecutor, treats any response with a body as success (259), and otherwise
 * retries. onDataResponse then turns the hull's dataType into callback code 0, 2, 3 or 1.
 */
package com.letv.core.http.request;

import android.content.Context;

import com.letv.core.http.LetvTVConstant;
import com.letv.core.http.parameter.AbsoluteHttpUrlBuilder;
import com.letv.core.http.parameter.G3DownLoadUrlBuilder;
import com.letv.core.log.Logger2;
import com.letv.core.util.CommonUtils;
import com.letv.core.util.StringUtils2;
import com.letv.coresdk.domain.ApnProxy;
import com.letv.coresdk.domain.DomainManager;
import com.letv.coresdk.domain.DomainSelector;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.bean.LetvDataHull;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.HttpRequestExecutor;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.request.ResponseCallback;

import java.util.HashMap;

/**
 * 获取G3播放地址
 *
 */
public class G3DownloadUrlsRequest extends LetvHttpBaseRequest {
    private static final String TAG = "G3DownloadUrlsRequest";

    /**
     * Kept here so onDataResponse can pass the raw body to the caller itself.
     */
    private final ResponseCallback mCallBack;
    /**
     * Empty unless the six-argument constructor sets it. Together with mBaseUrl it decides which
     * URL builder is used.
     */
    private String domain = "";
    private String mBaseUrl = "";
    /**
     * The whole URL used by AbsoluteHttpUrlBuilder. The six-argument constructor also stores its
     * baseUrl here.
     */
    private String mFullPath = "";

    /**
     * ';'-separated IPs. A null value means no domain selector is returned.
     */
    private String mLoopDomainIps = "";
    /**
     * Stays false unless ipLoop is non-blank, whatever needIpLoop says.
     */
    private boolean isNeedIpLoop = false;

    public G3DownloadUrlsRequest(Context context, ResponseCallback callBack, String fullPath) {
        super(context, callBack);
        mCallBack = callBack;
        mFullPath = fullPath;
    }

    /**
     * 构造函数
     *
     * @param callBack   回调函数
     * @param domain     域名
     * @param baseUrl    基地址
     * @param ipLoop     以";"分隔的轮询IP
     * @param needIpLoop 是否需要IP轮询
     */
    public G3DownloadUrlsRequest(Context context, ResponseCallback callBack, String domain, String baseUrl, String ipLoop, boolean needIpLoop) {
        // Delegating stores the full baseUrl in mFullPath. It is used as a fallback when domain or
        // the derived path turns out blank.
        this(context, callBack, baseUrl);
        this.domain = domain;
        mLoopDomainIps = ipLoop;
        if (!StringUtils2.isBlank(ipLoop)) {
            this.isNeedIpLoop = needIpLoop;
        }
        // Derives the path after the domain from baseUrl using the CommonUtils helpers. If this
        // comes out blank, getRequestUrl falls back to mFullPath.
        mBaseUrl = CommonUtils.substringAfter(CommonUtils.getDomainUrl(baseUrl), baseUrl);
    }

    @Override
    protected DomainSelector getHttpDomainManager(HttpRequest request) {
        // A missing request or IP list yields no selector.
        if (request == null || mLoopDomainIps == null)
            return null;

        String domainIp = request.getSourceDomain();

        // The selector is looked up or created for the request's source domain. It is given the
        // split IP list after CommonUtils.shuffleArray.
        return DomainManager.getInstance().getOrCreateDomain(domainIp, CommonUtils.shuffleArray(mLoopDomainIps.split(";")));
    }

    @Override
    public  HttpRequest getRequestUrl(RequestParams2 params) {
        // Both domain and the relative path must be non-blank to use the joining builder.
        // Otherwise the full URL is used, with parameters after an '&'.
        if (!StringUtils2.isBlank(domain) && !StringUtils2.isBlank(mBaseUrl)) {
            return new G3DownLoadUrlBuilder(domain, mBaseUrl, params);
        } else {
            // The null domain is fine here because AbsoluteHttpUrlBuilder builds from mFullPath
            // alone.
            return new AbsoluteHttpUrlBuilder(null, mFullPath, params, 8194);
        }
    }

    @Override
    protected boolean isNeedIpPolling() {
        return isNeedIpLoop;
    }

    @Override
    protected LetvDataHull requestData(HttpRequest request) {
        HttpRequestExecutor executor = new HttpRequestExecutor();
        executor.setMaxRedirects(getRedirectCount());
        // Headers come from the base request, and the map may be replaced below when the domain
        // has been swapped.
        HashMap<String, String> header = getHeader();

        if (request != null && request.isChangeDomainRequest()) {
            // 需要替换域名的,即时域名走IP轮询加入host
            header = putOriginalHostToHeader(header, request);
        }

        // Proxy, gzip, cookies and user agent come from the base request. Both timeouts are 10000
        // from LetvHttpBaseRequest.
        LetvDataHull hull = executor.execute(request, ApnProxy.getProxy(), getReadTimeOut(), getConnectTimeOut(), isSupportGzip(), header, getCookies(), null, 0, getUserAgent());
        /**
         * dataTye值为259代表着请求成功，返回内容在hull的sourceData字段
         */
        if (hull.sourceData != null) {
            // Any non-null body counts as success, whatever dataType the executor reported.
            hull.dataType = 259;
        }
        // 请求未成功则重试
        if (hull.dataType != 259) {
            // retryRequest gets this attempt's response headers, and its result replaces the hull.
            hull = retryRequest(hull, executor.getResponseHeaders(), request);
        }

        return hull;
    }

    /**
     * 不需要解析返回值
     */
    @Override
    public LetvBaseBean<?> parseData(String sourceData) {
        // The body is logged whole and goes to the callback raw in onDataResponse.
        Logger2.info(TAG, "parseData sourceData = " + sourceData);
        return null;
    }

    @Override
    public void onDataResponse(LetvDataHull hull) {
        // Reads hull.sourceData directly, so hull must not be null.
        Logger2.info(TAG, "LetvDataHull = " + hull.sourceData);
        if (mCallBack != null) {
            // Codes: 259 with a body gives RESPONSE_OK (0) and the body; 258 gives 2; 272 gives 3;
            // anything else gives RESPONSE_ERROR (1) with hull.message. For example, a failed
            // retry ending in 258 reaches the caller as code 2 with no data.
            if (hull.dataType == 259 && hull.sourceData != null) {
                mCallBack.callback(LetvTVConstant.RESPONSE_OK, "", "", hull.sourceData);
            } else if (hull.dataType == 258) {
                mCallBack.callback(2, "", "", null);
            } else if (hull.dataType == 272) {
                mCallBack.callback(3, "", "", null);
            } else {
                mCallBack.callback(LetvTVConstant.RESPONSE_ERROR, hull.message, "", null);
            }
        }
    }
}
