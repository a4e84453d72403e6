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
import com.letv.tv.http.model.HotLabelVideoListModel;

/**
 * Fetches the hot-spot subject video list for the hot label area.
 */
public class HotLabelRequest extends LetvHttpCommonRequest<HotLabelVideoListModel> {

    public HotLabelRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter requestParameter) {
        return new HttpDynamicUrlBuilder("iptv/api/new/channel/data/subject/hotspot/get.json", requestParameter);
    }

    @Override
    public LetvBaseBean parseData(String s) throws Exception {
        // Overrides parseData, so the typed parse hook is not used; the result is one
        // HotLabelVideoListModel.
        return JSON.parseObject(s, new TypeReference<CommonResponse<HotLabelVideoListModel>>(){});
    }
}
