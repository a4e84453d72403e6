/*
 * Fetches a star's works list from the proxy pano search list endpoint and reads the reply into a
 * CommonResponse whose data is a StarWorksData. getRequestUrl pairs the path with the caller's
 * RequestParams2. parseData converts the raw body while keeping the model's generic type.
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
import com.letv.search.plugin.detail.model.StarWorksData;
import com.letv.search.plugin.http.builder.CommonUrlBuilder;
import com.letv.search.plugin.http.request.LetvHttpCommonRequest;

public class StarWorksListRequest extends LetvHttpCommonRequest<StarWorksData> {

    public StarWorksListRequest(Context context, ResponseCallback responseCallback) {
        super(context, responseCallback);
    }

    /**
     * StarCategoryListRequest uses the same path and parses into StarCategoryListModel. Which
     * result comes back depends on the query values in requestParams.
     */
    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestParams) {
        return new CommonUrlBuilder("/proxy/api/pano/search/result/list/get.json?", requestParams);
    }

    /**
     * The empty anonymous body captures CommonResponse<StarWorksData> at runtime so fastjson fills
     * the data with StarWorksData. The local variable is returned unchanged.
     */
    @Override
    public LetvBaseBean<StarWorksData> parseData(String content) {
        CommonResponse<StarWorksData> response = JSON.parseObject(content,
                new TypeReference<CommonResponse<StarWorksData>>() {
                });
        return response;
    }

}
