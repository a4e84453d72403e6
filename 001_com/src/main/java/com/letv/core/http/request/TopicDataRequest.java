/*
 * Fetches the content of a topic page from a fixed path on the dynamic domain and decodes the
 * reply as a CommonResponse wrapping TopicDataModel.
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
import com.letv.core.model.TopicDataModel;

/**
 * 专题内容数据接口
 */

public class TopicDataRequest extends LetvDynamicRequest<TopicDataModel>{

    public TopicDataRequest(Context context, TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
        // The parameters are handed to the builder as given; nothing is added or defaulted here.
        return new HttpDynamicUrlBuilder("iptv/api/new/channel/data/subject/content/get.json", params);
    }

    /**
     * Like TokenLoginRequest, this replaces parseData itself, so no validity check runs and a
     * malformed body throws straight out of fastjson.
     */
    @Override
    public BaseBean parseData(String json) throws Exception {
        return JSON.parseObject(json, new TypeReference<CommonResponse<TopicDataModel>>() {
        });
    }
}
