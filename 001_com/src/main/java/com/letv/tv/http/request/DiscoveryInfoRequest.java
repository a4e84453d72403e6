/*
 * Requests the channel list and decodes it with fastjson into a CommonListResponse of
 * DiscoveryInfo, so the reply's data is read as a list rather than a single object. It overrides
 * parseData instead of parse, and logs the raw body before decoding.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.log.Logger;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.http.model.DiscoveryInfo;

public class DiscoveryInfoRequest extends LetvHttpCommonRequest<DiscoveryInfo> {

    public DiscoveryInfoRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new CommonUrlBuilder("iptv/api/new/channel/list.json", parameter);
    }

    @Override
    public LetvBaseBean<DiscoveryInfo> parseData(String sourceData) throws Exception {
        Logger.print("DiscoveryInfoRequest", "parseData sourceData:" + sourceData);
        CommonListResponse<DiscoveryInfo> response = JSON.parseObject(sourceData, new TypeReference<CommonListResponse<DiscoveryInfo>>() {
        });
        return response;
    }
}
