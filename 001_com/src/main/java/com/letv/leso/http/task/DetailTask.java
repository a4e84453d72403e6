package com.letv.leso.http.task;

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
import com.letv.leso.model.StarProfileModel;

/**
 * Loads a star's profile into the older star model.
 */
@SuppressWarnings("unchecked")
public class DetailTask extends LesoHttpCommonRequest<StarProfileModel> {

    public DetailTask(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    /**
     * The anonymous TypeReference keeps the generic type at run time, so fastjson fills a
     * StarProfileModel inside the common response, not a plain map. Malformed JSON throws to the
     * caller.
     */
    @Override
    public LetvBaseBean<StarProfileModel> parseData(String result) throws Exception {
        return JSON.parseObject(result, new TypeReference<CommonResponse<StarProfileModel>>() {
        });
    }

    /**
     * This path is relative to the common URL builder, which takes the params with it.
     */
    @Override
    public HttpRequest getRequestUrl(RequestParams2 params) {
        return new CommonUrlBuilder("iptv/api/v2/search/getStarById.json?", params);
    }
}
