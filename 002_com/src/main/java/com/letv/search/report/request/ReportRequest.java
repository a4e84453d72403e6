/*
 * Builds the HTTP request for one report from the host and path given at construction, passing the
 * parameters on to HttpUrlBuilder.
 */
package com.letv.search.report.request;

import android.content.Context;

import com.letv.core.http.parameter.HttpUrlBuilder;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.request.BaseHttpRequest;
import com.letv.coresdk.request.ResponseCallback;

public class ReportRequest  extends BaseHttpRequest {
    private String mUrlHost;
    private String mUrlPath;
    
    public ReportRequest(Context context,String host,String path,ResponseCallback responseCallback) {
        super(context, responseCallback);
        this.mUrlHost=host;
        this.mUrlPath=path;
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 params) {
        // A new builder is made on each call from the stored host and path, together with the
        // given parameters.
        HttpUrlBuilder httpUrlBuilder=new HttpUrlBuilder(
                mUrlHost, mUrlPath, params, 8194);
        return httpUrlBuilder;
    }

    @Override
    public LetvBaseBean parseData(String result) {
        // The response text is ignored here and no bean is produced.
        return null;
    }

}
