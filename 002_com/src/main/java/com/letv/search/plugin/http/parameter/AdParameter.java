/*
 * Builds ad request parameters by taking the shared base set unchanged and keeping the last result
 * in mParameter.
 */
package com.letv.search.plugin.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;

/**
 * 广告的params
 */
public class AdParameter extends LesoBaseParameter {
    private RequestParams2 mParameter;

    @Override
    public RequestParams2 combineParams() {
        mParameter = super.combineParams();
        return mParameter;
    }
}
