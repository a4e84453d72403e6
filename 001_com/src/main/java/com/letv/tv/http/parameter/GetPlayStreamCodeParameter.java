/*
 * Pairs a video id with a channel code for a stream-code request.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;

public class GetPlayStreamCodeParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 1344621938904022197L;
    /**
     * The wire names differ from the field names: the video id is sent as videoid and the channel
     * code as channelid.
     */
    private static final String VRS_VIDEO_INFO_ID = "videoid";
    private static final String CHANNEL_CODE = "channelid";
    
    private final String vrsVideoInfoId;
    private final String channelCode;
    
    public GetPlayStreamCodeParameter(String vrsVideoInfoId, String channelCode) {
        this.vrsVideoInfoId = vrsVideoInfoId;
        this.channelCode = channelCode;
    }
    
    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        params.put(VRS_VIDEO_INFO_ID, vrsVideoInfoId);
        params.put(CHANNEL_CODE, channelCode);
        return params;
    }
}
