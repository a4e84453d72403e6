/*
 * Loads danmaku for a video. The request goes to the danmaku get path through CommonUrlBuilder
 * with the supplied parameters, and fastjson parses the reply into a CommonResponse that wraps a
 * DanmakuListModel.
 */
package com.letv.tv.danmaku.loaddanmaku;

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

public class DanmakuLoadRequest extends LetvHttpCommonRequest<DanmakuListModel> {

    public DanmakuLoadRequest(Context context, TaskCallBack callback) {
        super(context, callback);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestDatas) {
        return new CommonUrlBuilder("/iptv/api/user/danmu/get.json", requestDatas);
    }

    @Override
    protected LetvBaseBean<DanmakuListModel> parse(String data) throws Exception {
        // The anonymous TypeReference subclass keeps the full generic type, so fastjson can build
        // the nested DanmakuListModel and not a plain map.
        return JSON.parseObject(data, new TypeReference<CommonResponse<DanmakuListModel>>() {
        });
    }

}
