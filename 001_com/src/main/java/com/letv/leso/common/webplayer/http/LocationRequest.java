/*
 * Requests location data and turns the JSON reply into a LocationModel inside a CommonResponse.
 * The class overrides only the URL hook and the parser hook of LesoHttpCommonRequest.
 */
package com.letv.leso.common.webplayer.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.leso.common.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.common.http.request.LesoHttpCommonRequest;
import com.letv.leso.common.webplayer.model.LocationModel;

/**
 * 获取城市信息
 */
public class LocationRequest extends LesoHttpCommonRequest<LocationModel> {
    public LocationRequest(Context mContext, TaskCallBack mCallBack) {
        super(mContext, mCallBack);
    }

    @Override
    public LetvBaseBean<LocationModel> parseData(String data) throws Exception {
        // The TypeReference subclass keeps LocationModel as the generic type, so the nested
        // payload is typed.
        CommonResponse<LocationModel> response = JSON.parseObject(data,new TypeReference<CommonResponse<LocationModel>>(){});
        return response;
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        // Like the config path, this one starts with "/" and has no trailing "?".
        return new CommonUrlBuilder("/iptv/api/new/location", parameter);
    }

}
