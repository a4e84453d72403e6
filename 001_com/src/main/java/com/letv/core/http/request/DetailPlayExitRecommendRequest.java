/*
 * Fetches a recommendation list through a dynamic URL and decodes it as a list response.
 * isBeanValid overrides the base check so that a missing or empty list counts as invalid.
 */
package com.letv.core.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.builder.BaseUrlBuilder;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.http.request.base.LetvDynamicRequest;
import com.letv.core.http.simple.BaseBean;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.log.Logger;
import com.letv.core.model.DetailPlayExitRecommendModel;

import java.util.List;

public class DetailPlayExitRecommendRequest extends LetvDynamicRequest<DetailPlayExitRecommendModel> {

    public DetailPlayExitRecommendRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public BaseBean<DetailPlayExitRecommendModel> parse(String json) throws Exception {
        CommonListResponse<DetailPlayExitRecommendModel> response = JSON.parseObject(json, new TypeReference<CommonListResponse<DetailPlayExitRecommendModel>>() {});
        return response;
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
        BaseUrlBuilder builder = new HttpDynamicUrlBuilder("iptv/api/recommendation/list.json",params);
        // Builds the full URL once, only for this log line, before returning the same builder.
        Logger.i("DetailPlayExitRecommendRequest", "DetailRecommendRequest more,request Url:" + builder.buildUrl());
        return builder;
    }

    @Override
    protected boolean isBeanValid(BaseBean<DetailPlayExitRecommendModel> baseBean) {
        // The bean is valid only if it is non-null, is a CommonListResponse, and has a non-null
        // data list with at least one item; a reply with data [] gives false.
        boolean isBeanValid = false;
        if (baseBean != null) {
            try {
                // The raw cast throws ClassCastException for any other BaseBean subclass, and the
                // catch turns that into false.
                List data = ((CommonListResponse) baseBean).getData();
                if (data != null && data.size() > 0) {
                    isBeanValid = true;
                }
            } catch (Exception e) {
                isBeanValid = false;
            }
        } else {
            isBeanValid = false;
        }
        return isBeanValid;
    }
}
