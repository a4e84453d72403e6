package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.bean.CommonListResponse;
import com.letv.core.http.bean.LetvBaseBean;
import com.letv.core.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.core.http.impl.LetvBaseParameter;
import com.letv.core.http.request.LetvHttpStaticRequest;
import com.letv.tv.http.builder.StaticUrlBuilder;
import com.letv.tv.http.model.ChartsModel;

/**榜单列表*/
public class ChartsRequest extends LetvHttpStaticRequest<ChartsModel>{
    public ChartsRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    /**
     * A static request whose path shares its channel data prefix with the chart detail request.
     */
    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter referenceBaseParameter) {
        return new StaticUrlBuilder("iptv/api/new/channel/data/list.json", referenceBaseParameter);
    }
    /**
     * Parses a list response of ChartsModel entries.
     */
    @Override
    protected LetvBaseBean<ChartsModel> parse(String sourceData) {
        return JSON.parseObject(sourceData, new TypeReference<CommonListResponse<ChartsModel>>(){});
    }
}
