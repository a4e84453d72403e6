package com.letv.core.http.simple;

/**
 * Server answer whose payload is one object in "data"; the same envelope the dynamic config
 * requests read.
 */
public class CommonResponse<T> extends com.letv.dynamicconfig.httplib.http.bean.CommonResponse<T> {

    private static final long serialVersionUID = 1L;
}
