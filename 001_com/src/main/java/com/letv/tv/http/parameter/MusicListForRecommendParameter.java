/*
 * Extends the music list paging and query parameters with one extra rcHistory value set through
 * setRcHistory.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;


public class MusicListForRecommendParameter extends MusicListParameter {


    private static final long serialVersionUID = 1L;

    /**
     * Stays null until setRcHistory is called; combineParams puts it under rcHistory either way.
     */
    private String rcHistory;
    private static final String RC_HISTOYR = "rcHistory";

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        params.put(RC_HISTOYR, rcHistory);
        return params;
    }

    public void setRcHistory(String str) {
        rcHistory = str;
    }
}
