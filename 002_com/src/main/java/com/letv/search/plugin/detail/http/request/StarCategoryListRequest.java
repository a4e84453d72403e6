/*
 * Requests a star's category list from the proxy pano search list endpoint and reads the reply
 * into a CommonResponse holding a StarCategoryListModel. getRequestUrl passes the path and the
 * caller's RequestParams2 to CommonUrlBuilder. parseData does the typed JSON conversion.
 */
package com.letv.search.plugin.detail.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.search.plugin.detail.model.StarCategoryListModel;
import com.letv.search.plugin.http.builder.CommonUrlBuilder;
import com.letv.search.plugin.http.request.LetvHttpCommonRequest;

public class StarCategoryListRequest extends LetvHttpCommonRequest<StarCategoryListModel> {

    public StarCategoryListRequest(Context context, ResponseCallback responseCallback) {
        super(context, responseCallback);
    }

    /**
     * StarWorksListRequest uses the same path and reads the body as StarWorksData instead. The
     * parameters passed in decide what this call returns.
     */
    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestParams) {
        return new CommonUrlBuilder("/proxy/api/pano/search/result/list/get.json?", requestParams);
    }

    /**
     * The anonymous TypeReference keeps StarCategoryListModel as a runtime type argument for
     * fastjson.
     */
    @Override
    public LetvBaseBean<StarCategoryListModel> parseData(String content) {
        return JSON.parseObject(content, new TypeReference<CommonResponse<StarCategoryListModel>>() {
        });
    }
}
