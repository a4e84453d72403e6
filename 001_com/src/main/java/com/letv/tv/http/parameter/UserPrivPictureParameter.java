package com.letv.tv.http.parameter;

import com.letv.coresdk.http.impl.LetvBaseParameter;


public class UserPrivPictureParameter extends HttpCommonParameter {


    public static final String DATA_TYPE = "dataType";
    /**
     * The dataType sent by this request is always 67.
     */
    public static final int DATATYPE_UserPriv = 67;

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter params = super.combineParams();
        params.put(DATA_TYPE, DATATYPE_UserPriv);
        return params;
    }

}
