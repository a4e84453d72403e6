/*
 * Calls the freevip active path and maps the body to a CommonResponse of IOUActivatedModel. It
 * overrides parseData itself rather than parse, so the parse-then-check step of
 * LetvHttpCommonRequest is skipped. Whatever fastjson yields is returned without checkData.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.http.model.IOUActivatedModel;

public class IOUActivatedRequest extends LetvHttpCommonRequest<IOUActivatedModel> {
    public IOUActivatedRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 builder) {
        // The trailing "?" is part of the path given to CommonUrlBuilder; how parameters follow it
        // is the builder's concern.
        return new CommonUrlBuilder("iptv/api/new/vip/freevip/active.json?", builder);
    }

    @Override
    public LetvBaseBean<IOUActivatedModel> parseData(String sourceData) throws Exception {
        // Logs the raw body before parsing, so failed parses can still be traced.
        Logger.print("IOUActivatedRequest", "parseData: " + sourceData);
        return JSON.parseObject(sourceData, new TypeReference<CommonResponse<IOUActivatedModel>>() {
        });
    }
}
