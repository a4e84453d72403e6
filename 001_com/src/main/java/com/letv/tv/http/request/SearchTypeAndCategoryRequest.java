package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.bean.CommonListResponse;
import com.letv.core.http.bean.LetvBaseBean;
import com.letv.core.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.core.http.impl.LetvBaseParameter;
import com.letv.core.http.request.LetvHttpStaticRequest;
import com.letv.tv.http.builder.StaticUrlBuilder;
import com.letv.tv.http.model.SearchConditionModel;

/**
 * Loads search types and category conditions as a list through the static request base.
 */
public class SearchTypeAndCategoryRequest extends LetvHttpStaticRequest<SearchConditionModel> {
    public SearchTypeAndCategoryRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter requestParameter) {
        return new StaticUrlBuilder("iptv/api/new/search/condition/list.json", requestParameter);
    }

    @Override
    public LetvBaseBean<SearchConditionModel> parse(String s) {
        return JSON.parseObject(s, new TypeReference<CommonListResponse<SearchConditionModel>>(){});
    }

    /**
     * Returning true makes the base class check a cached copy against the server instead of
     * trusting the cache alone.
     */
    @Override
    protected boolean isNeedCheckCacheWithServer() {
        return true;
    }
}
