/*
 * Returns exactly the parameters the HttpCommonStaticParameter parent builds, adding no keys of
 * its own for this request.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;


public class LogReportParameter extends HttpCommonStaticParameter {

    private static final long serialVersionUID = 310856863114543651L;

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 parameter = super.combineParams();
        return parameter;
    }

}
