/*
 * Supplies the query for the location request from the base parameters only, adding no keys.
 */
package com.letv.leso.common.webplayer.http;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.parameter.LesoBaseParameter;

public class LocationParameter extends LesoBaseParameter {
    private static final long serialVersionUID = 1L;
    private RequestParams2 mParameter;
    @Override
    public RequestParams2 combineParams() {
        // The result is stored in mParameter and returned unchanged.
        mParameter = super.combineParams();
        return mParameter;
    }

}
