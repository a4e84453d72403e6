/*
 * Looks up video info by a vid string, which is sent unchanged under the vid key alongside the
 * common parameters.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;

public class GetVideoInfoByVidParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 1344621938904044227L;
    private static final String VID = "vid";
    
    private final String vid;
    
    public GetVideoInfoByVidParameter(String vid) {
        this.vid = vid;
    }
    
    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        params.put(VID, vid);
        return params;
    }
}
