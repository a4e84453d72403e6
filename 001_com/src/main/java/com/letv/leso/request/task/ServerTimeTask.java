package com.letv.leso.request.task;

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
 * Reads the server's clock (the API's wall time, in milliseconds). The callback always gets a
 * time as text, status 0: the server's, or the local time the caller gave when the request
 * fails.
 */
public class ServerTimeTask extends LesoHttpCommonRequest<Long> {

    public ServerTimeTask(Context context, final TaskCallBack callBack, final String localTime) {
        super(context, new TaskCallBack() {

            @Override
            @SuppressWarnings("unchecked")
            public void callback(int status, String message, String tag, Object result) {
                // The local time is the fallback for any failure: an error status, no response, or
                // no data.
                String time = localTime;
                if (status == 0 && result != null && ((CommonResponse<Long>) result).getData() != null) {
                    time = String.valueOf(((CommonResponse<Long>) result).getData());
                }
                // Status is always 0, so callers never handle a failure, and they can't tell the
                // server's time from the local one.
                callBack.callback(0, message, tag, time);
            }
        });
    }

    @Override
    public LetvBaseBean<Long> parseData(String result) throws Exception {
        return JSON.parseObject(result, new TypeReference<CommonResponse<Long>>() {
        });
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 params) {
        return new CommonUrlBuilder("iptv/api/v2/message/walltime.json?", params);
    }
}
