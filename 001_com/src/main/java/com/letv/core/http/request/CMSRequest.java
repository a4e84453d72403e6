/*
 * Fetches channel data block content through a dynamic URL and decodes the reply into a CMSModel
 * response.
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
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.model.CMSModel;

public class CMSRequest extends LetvDynamicRequest<CMSModel> {

    public CMSRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
        // The params map supplies the query values, and this class adds none of its own.
        BaseUrlBuilder builder = new HttpDynamicUrlBuilder("/iptv/api/new/channel/data/block/content/get.json", params);
        return builder;
    }

    @Override
    public BaseBean<CMSModel> parse(String json) {
        // The raw BaseBean local holds the typed CommonResponse, which is returned directly as the
        // BaseBean of CMSModel.
        BaseBean bean;
       return bean = JSON.parseObject(json, new TypeReference<CommonResponse<CMSModel>>() {});
    }

}
