/*
 * Builds the query parameters for the JS version request from the base parameters alone, with no
 * keys of its own.
 */
package com.letv.leso.common.webplayer.http;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.parameter.LesoBaseParameter;

public class GetJsVersionParameter extends LesoBaseParameter {
    private static final long serialVersionUID = -5634844965364632935L;
    private RequestParams2 mParameter;
    @Override
    public RequestParams2 combineParams() {
        // The combined map is kept in mParameter as well as returned.
        mParameter = super.combineParams();
        return mParameter;
    }

}
