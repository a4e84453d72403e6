/*
 * Adds a fixed numeric dataType to the parent's parameters.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;


public class UserPrivPictureParameter extends HttpCommonParameter {


    public static final String DATA_TYPE = "dataType";
    /**
     * Public and put as an int, not as a string.
     */
    public static final int DATATYPE_UserPriv = 67;

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        params.put(DATA_TYPE, DATATYPE_UserPriv);
        return params;
    }

}
