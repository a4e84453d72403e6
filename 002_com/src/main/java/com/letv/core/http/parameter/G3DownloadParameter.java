/*
 * Parameter map that fills itself with fixed expect and format values for the download call.
 */
package com.letv.core.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;

public class G3DownloadParameter extends RequestParams2 {
	
    private static final String FORMAT = "format";
    private static final String EXPECT = "expect";
    private static final long serialVersionUID = 4705684649353737402L;

    /**
     * Changes and returns this same map, so calling it twice only overwrites the same two keys.
     */
    public RequestParams2 combineCommonParams() {
        put(EXPECT, Integer.valueOf(5));
        put(FORMAT, Integer.valueOf(1));
        return this;
    }
}
