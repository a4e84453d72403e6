/*
 * Copies the entries from a builder's buildUp result into a new ReportParameter, which becomes the
 * parameter set for a report request.
 */
package com.letv.search.report.http;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.report.builder.IParameterBuilder;

public class ReportParameter extends RequestParams2 {

    public RequestParams2 combineParams(IParameterBuilder builder) {
        RequestParams2 params = new ReportParameter();
        params.putAll(builder.buildUp());
        return params;
    }

}
