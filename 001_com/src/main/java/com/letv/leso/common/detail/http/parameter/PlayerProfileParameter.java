/*
 * Request parameters that carry one id: combineParams adds it under the key id to the set returned
 * by the base class. The id is set once in the constructor and sent unchanged on each call.
 */
package com.letv.leso.common.detail.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.parameter.LesoBaseParameter;

public class PlayerProfileParameter extends LesoBaseParameter {

    private static final long serialVersionUID = -448239124182130427L;

    private static final String KEY_ID = "id";

    private final String mId;

    private RequestParams2 mParameter;

    public PlayerProfileParameter(String id){
        mId = id;
    }

    @Override
    public RequestParams2 combineParams() {
        mParameter = super.combineParams();

        mParameter.put(KEY_ID, mId);

        return mParameter;
    }
}
