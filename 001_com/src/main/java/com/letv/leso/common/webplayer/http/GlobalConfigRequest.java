/*
 * Fetches the client's global configuration. The reply is parsed as one GlobalConfigBean wrapped
 * in a CommonResponse.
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
import com.letv.leso.common.webplayer.model.GlobalConfigBean;

/**
 * 全局配置信息
 */
public class GlobalConfigRequest extends LesoHttpCommonRequest<GlobalConfigBean> {
    public GlobalConfigRequest(Context mContext, TaskCallBack mCallBack) {
        super(mContext, mCallBack);
    }

    @Override
    public LetvBaseBean<GlobalConfigBean> parseData(String data) throws Exception {
        // The TypeReference subclass keeps GlobalConfigBean as the generic type, so fastjson fills
        // that bean instead of leaving a raw map.
        CommonResponse<GlobalConfigBean> response = JSON.parseObject(data,new TypeReference<CommonResponse<GlobalConfigBean>>(){});
        return response;
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        // Unlike the search endpoints in this package, this path starts with "/" and has no
        // trailing "?".
        return new CommonUrlBuilder("/iptv/api/client/config.json", parameter);
    }

}
