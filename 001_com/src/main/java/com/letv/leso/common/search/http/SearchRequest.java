package com.letv.leso.common.search.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.dao.GlobalUrlConfig;
import com.letv.leso.common.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.common.http.request.LesoHttpCommonRequest;
import com.letv.leso.model.SearchResultItemModel;
import com.letv.leso.model.SearchResultModel;

/**
 * 搜索接口: one page of results (with the lives and categories of the search), read by the
 * search board as a SearchResultItemModel.
 */
public class SearchRequest extends LesoHttpCommonRequest<SearchResultModel> {

    public SearchRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        // The endpoint comes from GlobalUrlConfig; the parameters are the ones built by
        // SearchParameter.
        return new CommonUrlBuilder(GlobalUrlConfig.SEARCH_BASE_URL, parameter);
    }

    @Override
    protected LetvBaseBean<SearchResultModel> parseBean(String result) throws Exception {
        // The wrapper type is SearchResultItemModel, not the common list response. It carries the
        // page of SearchResultModel results with the search's extra blocks.
        return JSON.parseObject(result, new TypeReference<SearchResultItemModel<SearchResultModel>>() {
        });
    }
}
