/*
 * Request parameters for an album detail call: combineParams takes the base parameters from
 * LesoBaseParameter and adds the integer aid and type given to the constructor.
 */
package com.letv.leso.common.detail.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.parameter.LesoBaseParameter;

/**
 * 剧集基本数据
 */
public class DetailParameter extends LesoBaseParameter {

    private static final long serialVersionUID = -5634844965364632935L;
    private final String AID = "aid";
    private final String TYPE = "type";

    private final int AID_VALUE;
    private final int TYPE_VALUE;
    
    private RequestParams2 mParameter;

    public DetailParameter(int aid, int type) {
        AID_VALUE = aid;
        TYPE_VALUE = type;
    }

    @Override
    public RequestParams2 combineParams() {
    	// Reassigned on each call, so mParameter holds the result of the latest call.
    	mParameter = super.combineParams();
        mParameter.put(AID, AID_VALUE);
        mParameter.put(TYPE, TYPE_VALUE);
        return mParameter;
    }

}
