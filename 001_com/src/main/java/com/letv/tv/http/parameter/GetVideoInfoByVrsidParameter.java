/*
 * Wraps a vrs id for a video info request; the constructor's vrsid argument is sent under the key
 * videoInfoId.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;

public class GetVideoInfoByVrsidParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 1344621938904044227L;

    private static final String VIDEO_INFO_ID = "videoInfoId";
    
    private final String videoInfoId;
    
    public GetVideoInfoByVrsidParameter(String vrsid) {
        videoInfoId = vrsid;
    }
    
    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        params.put(VIDEO_INFO_ID, videoInfoId);
        return params;
    }
}
