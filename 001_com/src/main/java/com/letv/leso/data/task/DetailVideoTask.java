package com.letv.leso.data.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.common.http.request.LesoHttpCommonRequest;
import com.letv.leso.model.PlayerVideosModel;

/**
 * Loads a player's videos into the older models.
 */
@SuppressWarnings("unchecked")
public class DetailVideoTask extends LesoHttpCommonRequest<PlayerVideosModel> {

    public DetailVideoTask(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvBaseBean<PlayerVideosModel> parseData(String result) throws Exception {
        return JSON.parseObject(result, new TypeReference<CommonResponse<PlayerVideosModel>>() {
        });
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 params) {
        // The path is fixed here rather than taken from GlobalUrlConfig, and it ends in "?" for
        // the query.
        return new CommonUrlBuilder("iptv/api/v2/search/getPlayerDetailById.json?", params);
    }
}
