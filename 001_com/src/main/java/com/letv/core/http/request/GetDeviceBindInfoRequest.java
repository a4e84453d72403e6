package com.letv.core.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.bean.CommonResponse;
import com.letv.core.http.bean.DeviceBindInfoModel;
import com.letv.core.http.bean.LetvBaseBean;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.core.http.impl.LetvBaseParameter;

/**
 * 获取绑定团体信息
 */

public class GetDeviceBindInfoRequest extends LetvHttpCommonRequest<DeviceBindInfoModel> {
    public GetDeviceBindInfoRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        HttpDynamicUrlBuilder httpDynamicUrlBuilder = new HttpDynamicUrlBuilder("/iptv/api/new/vip/devicebind/getDeviceBindInfo.json", parameter);
        return httpDynamicUrlBuilder;
    }

    @Override
    public LetvBaseBean<DeviceBindInfoModel> parse(String result) throws Exception {
        // Parses into the concrete CommonResponse type so fastjson keeps the generic
        // DeviceBindInfoModel; a malformed body throws, which parseData passes on to the caller.
        LetvBaseBean<DeviceBindInfoModel> bean = JSON.parseObject(result, new TypeReference<CommonResponse<DeviceBindInfoModel>>() {});
        return bean;
    }
}
