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
import com.letv.leso.model.SportTeamBean;

/**
 * Loads one team's matches (the search API's match list by team id) into the older models.
 */
public class TeamScheduleTask extends LesoHttpCommonRequest<SportTeamBean> {

    public TeamScheduleTask(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvBaseBean<SportTeamBean> parseData(String result) throws Exception {
        return JSON.parseObject(result, new TypeReference<CommonResponse<SportTeamBean>>() {
        });
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 params) {
        // The team id comes from the parameters (TeamScheduleParams), not from the path.
        return new CommonUrlBuilder("/iptv/api/v2/search/getMatchByTeamId.json?", params);
    }
}
