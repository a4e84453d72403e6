/*
 * Fetches the user's cloud video list and decodes the JSON reply with fastjson into a
 * CommonResponse holding a CloudMyVideoListModel. getRequestUrl supplies the endpoint path with
 * the caller's parameters, and parse decodes the body. checkData rejects a reply that has no data
 * object before deferring to the inherited check.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.http.model.CloudMyVideoListModel;

public class CloudMyVideosRequest extends LetvHttpCommonRequest<CloudMyVideoListModel> {

    public CloudMyVideosRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new CommonUrlBuilder("iptv/api//v2/cloud/getUserVideoList.json", parameter);
    }

    @Override
    public LetvBaseBean<CloudMyVideoListModel> parse(String json) throws Exception {
        // The anonymous TypeReference keeps the generic argument, so fastjson builds the nested
        // CloudMyVideoListModel rather than a plain map.
        return JSON.parseObject(json, new TypeReference<CommonResponse<CloudMyVideoListModel>>(){});
    }

    @Override
    protected boolean checkData(LetvBaseBean<CloudMyVideoListModel> data) {
        // The cast holds because parse above builds a CommonResponse. A null bean fails here, and
        // so does a reply whose data field is missing, so only a reply with a data object reaches
        // super.checkData.
        CommonResponse<CloudMyVideoListModel> commonResponse = (CommonResponse<CloudMyVideoListModel>) data;
        if (commonResponse == null) {
            return false;
        }
        if (commonResponse.getData() == null) {
            return false;
        }
        return super.checkData(data);
    }
}
