/*
 * Fetches a secondary-page recommend menu list: getRequestUrl supplies the relative endpoint path
 * with the caller's parameters, and parse maps the JSON reply into a CommonListResponse of
 * RecommendMenuModel.
 */
package com.letv.tv.module.filter.sort.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.lib.core.http.HttpDynamicRequest;
import com.letv.lib.core.http.HttpDynamicUrlBuilder;
import com.letv.core.model.RecommendMenuModel;

public class GetRecommendMenuRequest extends HttpDynamicRequest {
    /**
     * Context and callback go straight to HttpDynamicRequest; this class adds no state.
     */
    public GetRecommendMenuRequest(Context context, TaskCallBack back) {
        super(context, back);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new HttpDynamicUrlBuilder("iptv/api/new/media/cibn/secondary/page.json",parameter);
    }

    @Override
    protected LetvBaseBean<RecommendMenuModel> parse(String json) {
        // The trailing {} makes an anonymous subclass, which keeps the nested generic type so
        // fastjson can create RecommendMenuModel entries.
        TypeReference<CommonListResponse<RecommendMenuModel>> type = new TypeReference<CommonListResponse<RecommendMenuModel>>(){};
        CommonListResponse<RecommendMenuModel> response = JSON.parseObject(json,type);
        return response;
    }
}
