/*
 * Requests a person's detail data: getRequestUrl uses the path
 * iptv/api/v2/search/getPlayerDetailById.json? with the caller's parameters, and parseData reads
 * the JSON reply into a CommonResponse whose data is a PlayerVideosModel.
 */
package com.letv.leso.common.detail.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.leso.common.detail.model.PlayerVideosModel;
import com.letv.leso.common.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.common.http.request.LesoHttpCommonRequest;

/**
 *人物模块接口访问类
 *
 */
public class PlayerVideosRequest extends LesoHttpCommonRequest<PlayerVideosModel> {
	
    /**
     * Context and callback are forwarded unchanged; no extra state is kept.
     */
    public PlayerVideosRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    /**
     * Builds a new request object on each call from the fixed relative path and baseParameter as
     * passed in.
     */
    @Override
    public HttpRequest getRequestUrl(RequestParams2 baseParameter) {
        return new CommonUrlBuilder("iptv/api/v2/search/getPlayerDetailById.json?",baseParameter);
    }

    /**
     * fastjson takes the full CommonResponse<PlayerVideosModel> type from the anonymous
     * TypeReference, so the payload is decoded as a PlayerVideosModel; a parse error propagates as
     * the declared Exception.
     */
    @Override
    public LetvBaseBean<PlayerVideosModel> parseData(String result) throws Exception {
        return JSON.parseObject(result, new TypeReference<CommonResponse<PlayerVideosModel>>() {
        });
    }
    
   
 }
