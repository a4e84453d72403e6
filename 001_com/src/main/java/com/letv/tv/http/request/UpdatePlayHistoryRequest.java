/*
 * Reports an updated play time for the user's play log. The caller's parameters are appended to
 * the update path, and the reply is parsed into a CommonResponse whose data is a single Boolean.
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

public class UpdatePlayHistoryRequest extends LetvHttpCommonRequest<Boolean> {
    public UpdatePlayHistoryRequest(Context context, TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 param) {
        return new CommonUrlBuilder("iptv/api/new/user/playlog/updatePlaytime.json", param);
    }

    @Override
    public LetvBaseBean<Boolean> parse(String json) throws Exception {
        // The TypeReference keeps the Boolean type argument, so fastjson converts the data field
        // to Boolean; any parse error is thrown to the caller.
        return JSON.parseObject(json, new TypeReference<CommonResponse<Boolean>>() {
        });
    }
}
