/*
 * Requests block content and decodes it into a CommonResponse holding a VideoSalesModel. parse
 * first logs the raw body at info level. checkData then rejects a reply whose data is missing
 * before it defers to the base class check.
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
import com.letv.tv.http.model.VideoSalesModel;

public class VideoSalesRequest extends LetvHttpCommonRequest<VideoSalesModel> {

    public VideoSalesRequest(Context context, TaskCallBack callback) {
        super(context, callback);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 builder) {
        return new CommonUrlBuilder("/iptv/api/new/channel/data/block/content/get.json", builder);
    }

    @Override
    public LetvBaseBean<VideoSalesModel> parse(String result) {
        // The whole body is logged before decoding, so it is recorded even if fastjson throws.
        Logger.i("LetvHttp", "videosalesrequest: " + result);
        return JSON.parseObject(result, new TypeReference<CommonResponse<VideoSalesModel>>() {
        });
    }

    @Override
    protected boolean checkData(LetvBaseBean<VideoSalesModel> baseBean) {
        // The cast matches what parse above builds, which is always a CommonResponse.
        CommonResponse<VideoSalesModel> videoSalesModel = (CommonResponse<VideoSalesModel>) baseBean;
        // A null bean or a null getData() returns false without calling super. Only a bean that
        // carries data reaches super.checkData, whose answer is returned unchanged. For example, a
        // reply decoded with data null fails here whatever the base check would say.
        return videoSalesModel == null || videoSalesModel.getData() == null ? false : super.checkData(baseBean);
    }
}
