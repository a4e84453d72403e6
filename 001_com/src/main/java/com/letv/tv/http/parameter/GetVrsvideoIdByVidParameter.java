/*
 * Sends a numeric vid, held as a boxed Long, to look up the matching vrs video id.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;

public class GetVrsvideoIdByVidParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 1344621938904044227L;
    private static final String VID = "vid";
    
    private final Long vid;
    
    public GetVrsvideoIdByVidParameter(Long vid) {
        this.vid = vid;
    }
    
    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        params.put(VID, vid);
        return params;
    }
}
