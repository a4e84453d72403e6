/*
 * Requests the device bind information. The common request base resolves the domain and validates
 * the result, while this class supplies the endpoint path and parses the JSON body with fastjson
 * into a response wrapping a DeviceBindInfoModel.
 */
package com.letv.login.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.login.http.CommonUrlBuilder;
import com.letv.login.http.model.DeviceBindInfoModel;

public class GetDeviceBindInfoRequest extends LetvHttpCommonRequest<DeviceBindInfoModel> {


    public GetDeviceBindInfoRequest(Context context, TaskCallBack callback) {
        super(context, callback);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestParams) {
        return new CommonUrlBuilder("/iptv/api/new/vip/devicebind/getDeviceBindInfo.json", requestParams);
    }

    @Override
    public LetvBaseBean<DeviceBindInfoModel> parse(String data) throws Exception {
        // The anonymous TypeReference subclass keeps the full generic type at run time, so
        // fastjson can build the nested DeviceBindInfoModel data.
        return JSON.parseObject(data, new TypeReference<CommonResponse<DeviceBindInfoModel>>() {
        });
    }

}
