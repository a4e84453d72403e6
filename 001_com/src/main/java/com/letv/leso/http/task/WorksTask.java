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
import com.letv.leso.model.StarWorksInfoModel;

/**
 * Loads a star's works categories into the older works model.
 */
@SuppressWarnings("unchecked")
public class WorksTask extends LesoHttpCommonRequest<StarWorksInfoModel> {

    public WorksTask(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    /**
     * The anonymous TypeReference keeps the generic type at run time, so fastjson fills a
     * StarWorksInfoModel inside the common response, not a plain map. Malformed JSON throws to the
     * caller.
     */
    @Override
    public LetvBaseBean<StarWorksInfoModel> parseData(String result) throws Exception {
        return JSON.parseObject(result, new TypeReference<CommonResponse<StarWorksInfoModel>>() {
        });
    }

    /**
     * This path is relative to the common URL builder, which takes the params with it.
     */
    @Override
    public HttpRequest getRequestUrl(RequestParams2 params) {
        return new CommonUrlBuilder("iptv/api/v2/search/getStarByName.json?", params);
    }
}
