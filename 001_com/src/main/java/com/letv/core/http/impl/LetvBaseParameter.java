/*
 * Base RequestParams2 type under LetvBaseCommonParameter and its subclasses.
 */
package com.letv.core.http.impl;

import com.letv.coresdk.http.request.RequestParams2;

public class LetvBaseParameter extends RequestParams2 {
    private static final long serialVersionUID = 1;
}
