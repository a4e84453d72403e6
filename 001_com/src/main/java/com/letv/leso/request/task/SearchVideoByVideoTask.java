package com.letv.leso.request.task;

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
import com.letv.leso.model.SearchVideoByVideoModel;

import java.util.ArrayList;

/**
 * Searches for albums like one album (the search API's similar list) into the older models.
 */
@SuppressWarnings("unchecked")
public class SearchVideoByVideoTask extends LesoHttpCommonRequest<ArrayList<SearchVideoByVideoModel>> {

    public SearchVideoByVideoTask(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvBaseBean<ArrayList<SearchVideoByVideoModel>> parseData(String result) throws Exception {
        // The anonymous TypeReference keeps the generic type, so each list item parses as
        // SearchVideoByVideoModel.
        return JSON.parseObject(result, new TypeReference<CommonResponse<ArrayList<SearchVideoByVideoModel>>>() {
        });
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 params) {
        // Unlike the schedule tasks, this path has no leading slash.
        return new CommonUrlBuilder("iptv/api/new/search/album/similar.json?", params);
    }
}
