package com.letv.tv.filter.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.bean.CommonListResponse;
import com.letv.core.http.bean.LetvBaseBean;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.core.http.impl.LetvBaseParameter;
import com.letv.core.http.request.HttpDynamicRequest;
import com.letv.tv.filter.http.model.LabelRowModel;

/**
 * 获得第二级过滤条件
 *
 */
public class GetChooseLabelRequest extends HttpDynamicRequest {

    public GetChooseLabelRequest(Context context, TaskCallBack taskListener) {
        super(context, taskListener);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        // Returns the label rows of one channel; the channel is chosen by GetChooseLabelParameter.
        return new HttpDynamicUrlBuilder("iptv/api/new/search/condition/list.json", parameter);
    }

    @Override
    protected LetvBaseBean<LabelRowModel> parse(String result) {
        // A list response; each element becomes a LabelRowModel, and a parse failure is thrown to
        // the caller.
        return JSON.parseObject(result, new TypeReference<CommonListResponse<LabelRowModel>>() {
        });
    }
}
