/*
 * Loads the search condition list from a static endpoint and parses it into a list response of
 * SearchConditionModel. It shares the static request base with HolidayRequest but also overrides
 * isNeedCheckCacheWithServer.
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
import com.letv.tv.http.model.SearchConditionModel;

public class SearchTypeAndCategoryRequest extends LetvHttpStaticRequest<SearchConditionModel> {
    public SearchTypeAndCategoryRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestParameter) {
        return new StaticUrlBuilder("iptv/api/new/search/condition/list.json", requestParameter);
    }

    @Override
    public LetvBaseBean<SearchConditionModel> parse(String s) {
        return JSON.parseObject(s, new TypeReference<CommonListResponse<SearchConditionModel>>(){});
    }

    /**
     * Always returns true, so the base class's hook gets the same answer for every instance of
     * this request.
     */
    @Override
    protected boolean isNeedCheckCacheWithServer() {
        return true;
    }
}
