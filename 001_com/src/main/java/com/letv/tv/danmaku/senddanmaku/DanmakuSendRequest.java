/*
 * Submits one danmaku. The request goes to the danmaku commit path through CommonUrlBuilder, and
 * fastjson parses the reply into a CommonResponse that wraps a DanmakuSendResultModel.
 */
package com.letv.tv.danmaku.senddanmaku;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.http.request.LetvHttpCommonRequest;

public class DanmakuSendRequest extends LetvHttpCommonRequest<DanmakuSendResultModel> {

    public DanmakuSendRequest(Context context, TaskCallBack callback) {
        super(context, callback);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestDatas) {
        return new CommonUrlBuilder("/iptv/api/user/danmu/msg/commit.json", requestDatas);
    }

    @Override
    protected LetvBaseBean<DanmakuSendResultModel> parse(String data) throws Exception {
        // The anonymous TypeReference keeps the generic result type, so fastjson builds a
        // DanmakuSendResultModel inside the CommonResponse.
        return JSON.parseObject(data, new TypeReference<CommonResponse<DanmakuSendResultModel>>() {
        });
    }

}
