/*
 * Checks whether an item is in the user's favourites. The URL targets the fav checkPlaylist path
 * with the caller's parameters, and parse reads the reply as a single-object response holding one
 * CollectInfo.
 */
package com.letv.core.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.builder.BaseUrlBuilder;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.http.request.base.LetvDynamicRequest;
import com.letv.core.http.simple.BaseBean;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.model.CollectInfo;

/**
 * 获取收藏状态的请求
 * 
 * 
 */
public class GetCollectStatusRequest extends LetvDynamicRequest<CollectInfo> {

    public GetCollectStatusRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter bp) {
        return new HttpDynamicUrlBuilder("iptv/api/new/user/fav/checkPlaylist.json", bp);
    }

    @Override
    public BaseBean<CollectInfo> parse(String sourceData) throws Exception {
        // Parsing into CommonResponse means the data field is read as one CollectInfo object
        // rather than a list, and the TypeReference carries that generic argument to fastjson.
        return JSON.parseObject(sourceData, new TypeReference<CommonResponse<CollectInfo>>() {
        });
    }

}
