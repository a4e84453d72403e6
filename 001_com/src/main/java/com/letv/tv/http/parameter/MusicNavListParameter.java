/*
 * Adds a single fid key with the constant value "0" to the parent's parameters.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;


public class MusicNavListParameter extends HttpCommonParameter {


    private static final long serialVersionUID = 1L;

    private static final String FID = "fid";

    /**
     * Static final with no setter, so every instance sends this same fid value.
     */
    private static final String fid = "0";


    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        params.put(FID, fid);
        return params;
    }
}
