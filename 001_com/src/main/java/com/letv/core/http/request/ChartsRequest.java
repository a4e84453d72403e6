/*
 * Fetches the channel data list through a static URL request and decodes the reply as a list
 * response of ChartsModel items.
 */
package com.letv.core.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.builder.BaseUrlBuilder;
import com.letv.core.http.builder.HttpStaticUrlBuilder;
import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.http.request.base.LetvHttpStaticRequest;
import com.letv.core.http.simple.BaseBean;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.model.ChartsModel;

public class ChartsRequest extends LetvHttpStaticRequest<ChartsModel> {

    public ChartsRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
        // Builds a static URL over the list.json path, with params carrying the query values.
        BaseUrlBuilder builder = new HttpStaticUrlBuilder("iptv/api/new/channel/data/list.json",params);
        return builder;
    }

    @Override
    protected BaseBean<ChartsModel> parseBean(String json) {
        CommonListResponse<ChartsModel> chartsResponse = JSON.parseObject(json, new TypeReference<CommonListResponse<ChartsModel>>() {

        });
        return chartsResponse;
    }
}
