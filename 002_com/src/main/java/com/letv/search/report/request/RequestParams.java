/*
 * Adds nothing to RequestParams2; it only gives the report package its own parameter type.
 */
package com.letv.search.report.request;

import com.letv.coresdk.http.request.RequestParams2;

/**
 * 与{@link com.letv.coresdk.http.request.RequestParams2}实现相同
 */
public class RequestParams extends RequestParams2{
    
    public RequestParams() {
        super();
    }
}
