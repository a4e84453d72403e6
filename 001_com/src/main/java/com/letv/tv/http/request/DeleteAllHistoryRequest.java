/*
 * Clears the user's whole play history with one call to the play-log endpoint and reads back a
 * Boolean result through fastjson.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpCommonRequest;

/**
 * 删除所有历史记录
 */
public class DeleteAllHistoryRequest extends LetvHttpCommonRequest<Boolean> {

    public DeleteAllHistoryRequest(Context context,
            TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new CommonUrlBuilder("iptv/api/new/user/playlog/delAllPlaylog.json", parameter);
    }

    @Override
    public LetvBaseBean<Boolean> parse(String json) throws Exception {
        // The anonymous TypeReference subclass keeps CommonResponse<Boolean> as the target type. A
        // body fastjson cannot read surfaces as the declared Exception.
        return JSON.parseObject(json, new TypeReference<CommonResponse<Boolean>>() {
        });
    }
}
