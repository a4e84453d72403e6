/*
 * Fetches consumption-guide info for playback and accepts the result only when a PayInfoModel is
 * actually present. getRequestUrl builds the URL, parseData maps the body into a CommonResponse,
 * and checkData rejects a bean without data before deferring to the base validation.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.tv.http.model.PayInfoModel;

public class GetPayInfoRequest extends LetvHttpCommonRequest<PayInfoModel> {

    public GetPayInfoRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestParameter) {
        // Passes the extra int 8194 to the builder, as GetCollectListsRequest does.
        return new CommonUrlBuilder("/iptv/api/new/video/play/getConsumeGuideInfo.json", requestParameter, 8194);
    }

    @Override
    public LetvBaseBean parseData(String s) throws Exception {
        // Overrides parseData rather than parse, and returns the raw LetvBaseBean type.
        return JSON.parseObject(s,new TypeReference<CommonResponse<PayInfoModel>>() { });
    }


    @Override
    protected boolean checkData(LetvBaseBean<PayInfoModel> data) {
        // The cast assumes data came from parseData, which always produces a CommonResponse.
        CommonResponse<PayInfoModel> payInfoRequestCommonResponse = (CommonResponse<PayInfoModel>) data;
        boolean isDataInvalid = payInfoRequestCommonResponse == null || payInfoRequestCommonResponse.getData() == null;
        // A null bean or a null data field gives false at once, so super.checkData only sees
        // responses that carry a PayInfoModel; for example, a reply whose data is null is rejected
        // here whatever the base check would say.
        if (isDataInvalid) {
            return false;
        } else {
            return super.checkData(data);
        }
    }
}
