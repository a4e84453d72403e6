/*
 * Builds a call to /play/stop on a local service at the loopback address and decodes nothing from
 * the reply. Devices for which DevicesUtils.isOtherDevice() is true use the port CdeUtil reports.
 * All others use the fixed port 6990.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.letv.core.http.parameter.HttpUrlBuilder;
import com.letv.core.http.request.LetvHttpBaseRequest;
import com.letv.core.log.Logger;
import com.letv.core.utils.DevicesUtils;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.component.cde.CdeUtil;

public class StopUTPRequest extends LetvHttpBaseRequest {

    public StopUTPRequest(Context context, TaskCallBack callback) {
        super(context, callback);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 builder) {
        // This is the default target, kept unless the device check below replaces it.
        String requestUrl = "http://127.0.0.1:6990";
        if (DevicesUtils.isOtherDevice()) {
            requestUrl = "http://127.0.0.1:" + CdeUtil.getInstance().getCdePort();
        }
        HttpRequest urlBuilder = new HttpUrlBuilder(requestUrl, "/play/stop", builder);
        // Logger.print is used here, whereas PlayStatusRequest logs its URL through Logger.d.
        Logger.print("StopUTPRequest", "PlayTest,StopUTPRequest,getRequestUrl,StopUrl:" + urlBuilder.buildUrl());
        return urlBuilder;
    }

    @Override
    public LetvBaseBean<?> parseData(String result) throws Exception {
        // No body is decoded and null is returned every time, so this request never yields a bean.
        return null;
    }
}
