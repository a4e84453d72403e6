/*
 * HTTP request that sends a report to the PV report address, with the request path supplied by the
 * caller at construction.
 */
package com.letv.leso.common.report.http;

import android.content.Context;

import com.letv.coresdk.request.BaseHttpRequest;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.leso.common.http.dao.GlobalUrlConfig;
import com.letv.leso.common.http.libbuilder.GetServerTimeUrlBuilder;

public class PVReportRequest extends BaseHttpRequest {

    private final String DOMAIN = GlobalUrlConfig.PV_REPORT_URL;

    private String mPath = "";

    public PVReportRequest(Context context, TaskCallBack callBack, String path) {
        super(context, callBack);
        mPath = path;
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        // Combines the fixed PV report domain with the caller's path; the third argument is passed
        // through unchanged.
        return new GetServerTimeUrlBuilder(DOMAIN, mPath, 0x2002);
    }

    @Override
    public LetvBaseBean<String> parseData(String data) throws Exception {
        // The reply body is not parsed, so any callback receives a null bean whatever the server
        // returns.
        return null;
    }
}
