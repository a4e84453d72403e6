/*
 * Sends one block id, taken from the constructor's entranceId argument, on top of the common
 * parameters.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;

public class EventsParameter extends HttpCommonParameter {

    /**
     * This is public so callers can refer to the same key name.
     */
    public static final String BLOCK_ID = "blockId";
    private String mBlockId;

    public EventsParameter(String entranceId) {
        mBlockId = entranceId;
    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        params.put(BLOCK_ID, mBlockId);
        return params;
    }
}
