/*
 * Parameters for static-data requests: everything the dynamic set holds, the common parameters
 * written onto it a second time, then apiVersion set to v2.
 */
package com.letv.lib.core.http;

import com.letv.coresdk.http.request.RequestParams2;

/**
 * 描述：静态数据请求的公共参数
 */
public class HttpStaticParameter extends HttpDynamicParameter {

    private static final String API_VERSION = "apiVersion";

    @Override
    protected RequestParams2 combineParams() {
        RequestParams2 parmsPublic = super.combineParams();
        RequestParams2 lpb = addCommonParams(parmsPublic);
        lpb.put(API_VERSION, "v2");
        return lpb;
    }
}
