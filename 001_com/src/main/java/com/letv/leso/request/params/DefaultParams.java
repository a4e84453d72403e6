package com.letv.leso.request.params;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.parameter.LesoBaseParameter;

/**
 * The search API's common parameters alone (device, user, time), for requests that take no others.
 */
public class DefaultParams extends LesoBaseParameter {

    private static final long serialVersionUID = 1L;

    /**
     * Only the common parameters; nothing is added to them.
     */
    public RequestParams2 build() {
        return combineParams();
    }
}
