/*
 * Abstract HashMap from parameter name to value, for subclasses to extend.
 */
package com.letv.coresdk.http.request;

import java.util.HashMap;

public abstract class RequestParams2 extends HashMap<String, Object> {
    private static final long serialVersionUID = 1;

    public RequestParams2() {
    }

}
