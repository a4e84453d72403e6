/*
 * Sends a prebuilt report path to the search report domain in a single attempt, using the timeouts
 * from SearchReportConfig and logging both the URL and the reply.
 */
package com.letv.leso.common.report.search;

import android.content.Context;

import com.letv.core.log.Logger;
import com.letv.coresdk.request.BaseHttpRequest;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.leso.common.http.dao.GlobalUrlConfig;

class SearchReportHttpRequest extends BaseHttpRequest {

    private String mPath = "";

    public SearchReportHttpRequest(Context context, TaskCallBack callBack, String path) {
        super(context, callBack);
        mPath = path;
    }

    /**
     * Overridden with an empty body, so nothing runs here when the base class signals a domain
     * change success.
     */
    @Override
    protected void onChangeDomainRequestSuccess(HttpRequest urlBuilder) {
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        SearchReportUrlBuilder builder = new SearchReportUrlBuilder(GlobalUrlConfig
                .SEARCH_REPORT_DOMAIN, mPath);
        // buildUrl only joins domain and path, so logging it has no effect on the request.
        Logger.print("SearchReportHttpRequest", builder.buildUrl());
        return builder;
    }

    @Override
    public LetvBaseBean<Object> parseData(String data) throws Exception {
        Logger.print("SearchReportHttpRequest", data);
        return null;
    }

    /**
     * Returns zero retries, so a failed report is not resent.
     */
    @Override
    protected int getTotalRetryCount() {
        return 0;
    }

    @Override
    protected int getReadTimeOut() {
        return SearchReportConfig.PV_READ_TIMEOUT;
    }

    @Override
    protected int getConnectTimeOut() {
        return SearchReportConfig.PV_CONNECT_TIMEOUT;
    }

}
