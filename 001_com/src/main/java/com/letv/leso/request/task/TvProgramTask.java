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
import com.letv.leso.model.TVDetailPageBean;

import java.util.ArrayList;

/**
 * Loads one TV channel's programmes of one day, in play order, into the older models.
 */
public class TvProgramTask extends LesoHttpCommonRequest<ArrayList<TVDetailPageBean>> {

    public TvProgramTask(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvBaseBean<ArrayList<TVDetailPageBean>> parseData(String result) throws Exception {
        // The TypeReference keeps the element type; the list keeps the server's order, which is
        // the play order.
        return JSON.parseObject(result, new TypeReference<CommonResponse<ArrayList<TVDetailPageBean>>>() {
        });
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 params) {
        // Takes a TvProgramParams: the day, the channel and the quality.
        return new CommonUrlBuilder("/iptv/api/v2/search/getTvPrograms.json?", params);
    }
}
