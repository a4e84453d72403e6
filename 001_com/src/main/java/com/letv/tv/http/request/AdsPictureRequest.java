/*
 * Requests startup advertisement picture data from a fixed path built on the common URL builder.
 * It parses the reply into a CommonResponse wrapping a StartupAdResponse, and overrides parseData
 * rather than parse. It adds no checkData rule, so acceptance of a parsed reply is left to the
 * base class.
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
import com.letv.tv.http.model.StartupAdResponse;

public class AdsPictureRequest extends LetvHttpCommonRequest<StartupAdResponse> {

    public AdsPictureRequest(Context context, TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {

        String url = "/iptv/api/new/startup/advertise/pic.json?";
        return new CommonUrlBuilder(url, parameter);
    }

    @Override
    public LetvBaseBean<StartupAdResponse> parseData(String s) throws Exception {
        // A malformed body makes fastjson throw, and the declared throws Exception lets that error
        // leave this method.
        return JSON.parseObject(s, new TypeReference<CommonResponse<StartupAdResponse>>() {
        });
    }

}
