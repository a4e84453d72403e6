/*
 * Requests channel data from a static endpoint and parses it into a list response of
 * HomePageChannelModel. Apart from the model and the path, it matches
 * SearchTypeAndCategoryRequest, including the cache-check hook that returns true.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpStaticRequest;
import com.letv.tv.http.builder.StaticUrlBuilder;
import com.letv.tv.http.model.HomePageChannelModel;

/**
 * iptv/api/new/channel/data/list.json
 */

public class SpecialTopicHomepageRequest extends LetvHttpStaticRequest<HomePageChannelModel> {


    public SpecialTopicHomepageRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }


    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestParameter) {
        return new StaticUrlBuilder("iptv/api/new/channel/data/list.json", requestParameter);
    }

    @Override
    public LetvBaseBean<HomePageChannelModel> parse(String s) {
        // Each list element is bound as a HomePageChannelModel because the TypeReference carries
        // the element type.
        return JSON.parseObject(s, new TypeReference<CommonListResponse<HomePageChannelModel>>(){});

    }

    /**
     * Fixed at true for every instance, as in SearchTypeAndCategoryRequest.
     */
    @Override
    protected boolean isNeedCheckCacheWithServer() {
        return true;
    }
}
