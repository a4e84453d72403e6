/*
 * Loads recommended menu entries as a list response whose items each pair a title with a search
 * string. getRequestUrl names the secondary-page path, and parse decodes the body with fastjson
 * into CommonListResponse<RecommendMenuModel>.
 */
package com.letv.tv.filter.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.HttpDynamicRequest;
import com.letv.tv.filter.http.model.RecommendMenuModel;

/**
 * 拉取推荐菜单
 *
 */
public class GetRecommendMenuRequest extends HttpDynamicRequest {

    public GetRecommendMenuRequest(Context context, TaskCallBack taskListener) {
        super(context, taskListener);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new CommonUrlBuilder("iptv/api/new/media/cibn/secondary/page.json", parameter);
    }

    @Override
    protected LetvBaseBean<RecommendMenuModel> parse(String result) {
        // The anonymous subclass carries the RecommendMenuModel type argument to fastjson, so list
        // items are not left as generic maps.
        return JSON.parseObject(result, new TypeReference<CommonListResponse<RecommendMenuModel>>() {
        });
    }
}
