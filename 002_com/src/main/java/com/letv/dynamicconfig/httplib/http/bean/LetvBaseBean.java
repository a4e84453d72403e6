package com.letv.dynamicconfig.httplib.http.bean;

/**
 * The library's answer head: the plugin's common one (resultStatus, errorCode, message).
 */
public class LetvBaseBean<T> extends com.letv.coresdk.http.bean.LetvBaseBean<T> {

    /**
     * Fixed so serialized forms stay readable after this class is recompiled.
     */
    private static final long serialVersionUID = 1L;
}
