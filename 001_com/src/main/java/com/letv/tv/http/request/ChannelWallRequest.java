/*
 * Fetches the channel list for the channel wall and parses it as a list response of MenuModel.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.tv.http.model.MenuModel;

/**频道墙请求*/
public class ChannelWallRequest extends LetvHttpCommonRequest<MenuModel>{
    public ChannelWallRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 referenceBaseParameter) {
        CommonUrlBuilder baseUrlBuilder = new CommonUrlBuilder("iptv/api/new/channel/list.json", referenceBaseParameter);
        return baseUrlBuilder;
    }

    @Override
    public LetvBaseBean<MenuModel> parse(String sourceData) throws Exception {
        // The request is typed on MenuModel, but the body is read as the list wrapper
        // CommonListResponse<MenuModel>. The anonymous TypeReference keeps that generic type for
        // fastjson.
        return JSON.parseObject(sourceData, new TypeReference<CommonListResponse<MenuModel>>(){});
    }
}
