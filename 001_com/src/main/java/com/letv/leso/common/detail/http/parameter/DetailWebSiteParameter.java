/*
 * Adds a string aid and a type to the base request parameters; unlike in DetailParameter, both
 * values are strings, and they are fixed when the object is built.
 */
package com.letv.leso.common.detail.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.parameter.LesoBaseParameter;

public class DetailWebSiteParameter extends LesoBaseParameter {

    private static final long serialVersionUID = -5634844965364632935L;

    private final String AID = "aid";
    private final String TYPE = "type";

    private final String AID_VALUE;
    private final String TYPE_VALUE;
    private RequestParams2 mParameter;

    public DetailWebSiteParameter(String aid, String type){
        AID_VALUE = aid;
        TYPE_VALUE = type;
    }

    @Override
    public RequestParams2 combineParams() {
        // Each call starts again from super.combineParams() and stores the result in mParameter
        // before returning it.
        mParameter = super.combineParams();
        mParameter.put(AID, AID_VALUE);
        mParameter.put(TYPE, TYPE_VALUE);
        return mParameter;
    }
}
