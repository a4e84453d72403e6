package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.bean.CommonResponse;
import com.letv.core.http.bean.LetvBaseBean;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.core.http.impl.LetvBaseParameter;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.tv.http.model.TopicDataModel;

/**
 * Fetches the content data of one channel subject.
 */
public class TopicDataRequest extends LetvHttpCommonRequest<TopicDataModel> {
    public TopicDataRequest(Context context, TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter param) {
        return new HttpDynamicUrlBuilder("iptv/api/new/channel/data/subject/content/get.json", param);
    }

    @Override
    public LetvBaseBean parseData(String sourceData) throws Exception {
        return JSON.parseObject(sourceData, new TypeReference<CommonResponse<TopicDataModel>>() {
        });
    }
}
