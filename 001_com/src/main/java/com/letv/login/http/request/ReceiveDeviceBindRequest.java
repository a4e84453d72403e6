/*
 * Submits a receive-device-bind call to its fixed endpoint and parses the JSON reply into a
 * response wrapping a ReceiveDeviceBindResultModel. The common base then rejects a null result, or
 * a success whose data is invalid.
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
import com.letv.login.http.model.ReceiveDeviceBindResultModel;

public class ReceiveDeviceBindRequest extends LetvHttpCommonRequest<ReceiveDeviceBindResultModel> {

    public ReceiveDeviceBindRequest(Context context, TaskCallBack callback) {
        super(context, callback);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestParams) {
        return new CommonUrlBuilder("/iptv/api/new/vip/devicebind/receiveDeviceBind.json", requestParams);
    }

    @Override
    protected LetvBaseBean<ReceiveDeviceBindResultModel> parse(String data) throws Exception {
        // The TypeReference keeps the generic data type at run time. A malformed body throws here
        // and passes out through parseData.
        return JSON.parseObject(data, new TypeReference<CommonResponse<ReceiveDeviceBindResultModel>>() {
        });
    }

}
