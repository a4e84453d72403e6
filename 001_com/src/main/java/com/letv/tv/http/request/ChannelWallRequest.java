package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.bean.CommonListResponse;
import com.letv.core.http.bean.LetvBaseBean;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.core.http.impl.LetvBaseParameter;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.tv.http.model.MenuModel;

/**频道墙请求*/
public class ChannelWallRequest extends LetvHttpCommonRequest<MenuModel>{
    public ChannelWallRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    /**
     * Requests the channel list through the dynamic builder.
     */
    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter referenceBaseParameter) {
        HttpDynamicUrlBuilder baseUrlBuilder = new HttpDynamicUrlBuilder("iptv/api/new/channel/list.json", referenceBaseParameter);
        return baseUrlBuilder;
    }

    /**
     * Parses a list response, so the result holds a list of MenuModel items.
     */
    @Override
    public LetvBaseBean<MenuModel> parse(String sourceData) throws Exception {
        return JSON.parseObject(sourceData, new TypeReference<CommonListResponse<MenuModel>>(){});
    }
}
