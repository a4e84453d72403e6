/*
 * Calls the freevip active path and reads the reply into a CommonResponse of IOURepaymentModel.
 * parseData is overridden directly, so the inherited parse and checkData hooks are never used and
 * the bean comes back unchecked.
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
import com.letv.tv.http.model.IOURepaymentModel;

public class IOURepaymentRequest extends LetvHttpCommonRequest<IOURepaymentModel> {
    public IOURepaymentRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 builder) {
        // The path keeps a trailing "?", which CommonUrlBuilder receives as is.
        return new CommonUrlBuilder("iptv/api/new/vip/freevip/active.json?", builder);
    }

    @Override
    public LetvBaseBean<IOURepaymentModel> parseData(String sourceData) throws Exception {
        // The body is logged on every call, before fastjson runs.
        Logger.print("IOURepaymentRequest", "parseData: " + sourceData);
        return JSON.parseObject(sourceData, new TypeReference<CommonResponse<IOURepaymentModel>>() {
        });
    }
}
