/*
 * Requests the video play list endpoint and parses the reply into a list response of PlayListInfo
 * items. It adds no validation of its own, so whether an empty list counts as success is left to
 * the base class.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.tv.http.model.PlayListInfo;

public class PlayListRequest extends LetvHttpCommonRequest<PlayListInfo> {


    public PlayListRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestParameter) {
        return new CommonUrlBuilder("iptv/api/new/video/play/list.json", requestParameter);
    }


    @Override
    public LetvBaseBean<PlayListInfo> parse(String s) throws Exception {
        // The anonymous TypeReference subclass holds CommonListResponse<PlayListInfo>, so fastjson
        // can type each list element as PlayListInfo.
        return JSON.parseObject(s, new TypeReference<CommonListResponse<PlayListInfo>>() { });
    }
}
