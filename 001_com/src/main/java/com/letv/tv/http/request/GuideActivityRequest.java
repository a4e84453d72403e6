/*
 * Fetches the getPilot consume data from a fixed path built by CommonUrlBuilder and turns the JSON
 * body into a CommonResponse of GuideActivityModel. Only parse is overridden, so the inherited
 * parseData applies the default check and either returns the bean or throws.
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
import com.letv.tv.http.model.GuideActivityModel;

public class GuideActivityRequest extends LetvHttpCommonRequest<GuideActivityModel> {

    public GuideActivityRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 builder) {
        return new CommonUrlBuilder("iptv/api/new/vip/v2/consume/getPilot.json", builder);
    }

    @Override
    protected LetvBaseBean<GuideActivityModel> parse(String sourceData) throws Exception {
        // The raw body is logged before parsing, so it appears even when parsing or the check then
        // fails.
        Logger.print("GuideActivityRequest", "parse sourceData:" + sourceData);
        // The empty anonymous TypeReference subclass keeps the full generic type, so fastjson
        // fills GuideActivityModel rather than plain maps.
        return JSON.parseObject(sourceData, new TypeReference<CommonResponse<GuideActivityModel>>() {
        });
    }
}
