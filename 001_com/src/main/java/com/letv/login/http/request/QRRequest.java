/*
 * Requests a code from one of two endpoints, chosen by the constructor flag, and parses the reply
 * as a response with a string payload. Validation and domain selection come from the common
 * request base.
 */
package com.letv.login.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.login.http.CommonUrlBuilder;

public class QRRequest extends LetvHttpCommonRequest<String> {

    /**
     * true selects createQRCode.json and false selects createWXCode.json; the constructor always
     * overwrites the initial true.
     */
    private boolean isLetv = true;

    public QRRequest(Context context, boolean flag, TaskCallBack callback) {
        super(context, callback);
        isLetv = flag;
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestParams) {
        return new CommonUrlBuilder(isLetv ? "/iptv/api/v2/user/createQRCode.json" : "/iptv/api/v2/user/createWXCode.json", requestParams);
    }

    @Override
    public LetvBaseBean<String> parse(String data) throws Exception {
        return JSON.parseObject(data, new TypeReference<CommonResponse<String>>() {
        });
    }

}
