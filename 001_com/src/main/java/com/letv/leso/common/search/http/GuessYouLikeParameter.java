package com.letv.leso.common.search.http;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.parameter.LesoBaseParameter;

/**
 * 猜你喜欢接口参数: the ids of the played videos, already URL-encoded.
 */
public class GuessYouLikeParameter extends LesoBaseParameter {

    private static final String KEY_VIDS = "vids";

    private final String mVids;

    public GuessYouLikeParameter(String vids) {
        mVids = vids;
    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        // Added after the base parameters. The value is sent as given, so the caller must
        // URL-encode it first.
        params.put(KEY_VIDS, mVids);
        return params;
    }
}
