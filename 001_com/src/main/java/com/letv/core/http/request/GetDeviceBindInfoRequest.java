/*
 * Request for the fixed device-bind-info JSON path, built through CommonUrlBuilder, whose reply
 * fastjson deserializes into a CommonResponse of DeviceBindInfoModel. The inherited parseData then
 * throws unless that bean is non-null and either unsuccessful or carrying valid data.
 */
package com.letv.core.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.bean.DeviceBindInfoModel;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;

/**
 * 获取绑定团体信息
 */

public class GetDeviceBindInfoRequest extends LetvHttpCommonRequest<DeviceBindInfoModel> {
    public GetDeviceBindInfoRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        // The path is combined with the caller's parameters; the base class resolves the host from
        // this builder's source domain.
        CommonUrlBuilder httpDynamicUrlBuilder = new CommonUrlBuilder("/iptv/api/new/vip/devicebind/getDeviceBindInfo.json", parameter);
        return httpDynamicUrlBuilder;
    }

    @Override
    public LetvBaseBean<DeviceBindInfoModel> parse(String result) throws Exception {
        // The anonymous TypeReference keeps the generic argument, so fastjson builds a
        // DeviceBindInfoModel rather than an untyped map.
        LetvBaseBean<DeviceBindInfoModel> bean = JSON.parseObject(result, new TypeReference<CommonResponse<DeviceBindInfoModel>>() {});
        return bean;
    }
}
