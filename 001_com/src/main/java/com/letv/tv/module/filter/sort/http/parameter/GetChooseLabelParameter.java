/*
 * Request parameters for loading one channel's advanced-filter labels; combineParams adds only the
 * channel id to the base static parameters.
 */
package com.letv.tv.module.filter.sort.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.lib.core.http.HttpStaticParameter;

/**
 * Description 请求高级筛选的请求参数
 */
public class GetChooseLabelParameter extends HttpStaticParameter {

    private static final long serialVersionUID = -1500978098463678786L;
    private static final String TOKEN = "token";
    private static final String CHANNEL_ID = "channelId";

    private final String channelId;
    private String token;

    /**
     * The id is sent exactly as given, under the key channelId.
     */
    public GetChooseLabelParameter(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        params.put(CHANNEL_ID, channelId);

        return params;
    }
}
