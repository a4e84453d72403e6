/*
 * Parameter map that adds aid and type to the common terminal and app values from
 * HttpBaseParameter.
 */
package com.letv.core.http.simple;

import com.letv.core.http.parameter.HttpBaseParameter;
import com.letv.coresdk.http.request.RequestParams2;

public class SimpleParameter extends HttpBaseParameter {
    
    private static final long serialVersionUID = -5634844965364632935L;
    private static final String TYPE = "type";
    private static final String AID = "aid";

    private final int mAid;
    private final int mType;
    
    public SimpleParameter(int aid, int type) {
        mAid = aid;
        mType = type;
    }

    @Override
    public RequestParams2 combineParams() {
        // The parent returns a new map, so aid and type go into that map and not into this
        // instance.
        RequestParams2 params = super.combineParams();
        params.put(AID, mAid);
        params.put(TYPE, mType);
        return params;
    }
}
