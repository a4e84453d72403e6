package com.letv.leso.http.task;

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

/**
 * Asks the search API to parse a page for its stream's address.
 */
public class StreamParseTask extends LesoHttpCommonRequest<String> {

    public StreamParseTask(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    /**
     * The response's data is read as a plain String, the stream's address; the anonymous
     * TypeReference keeps that type for fastjson. Malformed JSON throws to the caller.
     */
    @Override
    public LetvBaseBean<String> parseData(String result) throws Exception {
        return JSON.parseObject(result, new TypeReference<CommonResponse<String>>() {
        });
    }

    /**
     * This path is relative to the common URL builder, which takes the params with it.
     */
    @Override
    public HttpRequest getRequestUrl(RequestParams2 params) {
        return new CommonUrlBuilder("iptv/api/v2/search/parseStream.json?", params);
    }
}
