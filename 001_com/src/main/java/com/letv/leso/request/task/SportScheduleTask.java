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
import com.letv.leso.model.WorldCupBean;

/**
 * Loads the cup's match schedule, group by group (the search API's match list, type 1), into the
 * older models.
 */
public class SportScheduleTask extends LesoHttpCommonRequest<WorldCupBean> {

    public SportScheduleTask(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvBaseBean<WorldCupBean> parseData(String result) throws Exception {
        return JSON.parseObject(result, new TypeReference<CommonResponse<WorldCupBean>>() {
        });
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 params) {
        // type=1 is fixed in the path itself rather than set among the parameters.
        return new CommonUrlBuilder("/iptv/api/v2/search/getMatches.json?type=1", params);
    }
}
