/*
 * Fetches charts content data through the static request type and decodes the reply into a
 * ChartsDetailInfo response.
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
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.model.ChartsDetailInfo;

public class ChartsDetailRequest extends LetvHttpStaticRequest<ChartsDetailInfo> {

    public ChartsDetailRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
        // Uses HttpStaticUrlBuilder to match the LetvHttpStaticRequest base, where the other
        // requests use the dynamic builder.
        BaseUrlBuilder builder = new HttpStaticUrlBuilder("iptv/api/new/channel/data/charts/content/get.json", params);
        return builder;
    }

    @Override
    protected BaseBean<ChartsDetailInfo> parseBean(String json) {
        CommonResponse<ChartsDetailInfo> chartInfoResponse = JSON.parseObject(json, new TypeReference<CommonResponse<ChartsDetailInfo>>() {
        });
        return chartInfoResponse;
    }
}
