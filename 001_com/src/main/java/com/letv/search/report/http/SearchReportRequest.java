/*
 * Sends search report data as an HTTP request. getRequestUrl joins the domain URL from
 * SearchReportProvider with the data_collect.so path and the given parameters, and parseData only
 * logs the response text.
 */
package com.letv.search.report.http;

import android.content.Context;

import com.letv.core.http.parameter.HttpUrlBuilder;
import com.letv.core.log.Logger;
import com.letv.coresdk.request.BaseHttpRequest;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.search.report.SearchReportProvider;

public class SearchReportRequest extends BaseHttpRequest {

    /**
     * Path appended to the domain URL; the trailing question mark starts the query string.
     */
    private static final String PARAM = "data_collect.so?";

    private Logger mLogger;

    public SearchReportRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
        mLogger = new Logger("SearchReportRequest");
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 params) {
        // 8194: request type passed to the URL builder
        HttpRequest url = new HttpUrlBuilder(SearchReportProvider.getDomainUrl(),
                PARAM, params, 8194);
        return url;
    }

    @Override
    public LetvBaseBean parseData(String json) throws Exception {
        mLogger.info(json);
        // Returns no bean, so nothing parsed from the response reaches the callback.
        return null;
    }

}
