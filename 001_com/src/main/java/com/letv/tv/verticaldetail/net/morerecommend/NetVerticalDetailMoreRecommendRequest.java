/*
 * Request for the vertical detail page's "more" recommendations. getRequestUrl points the base
 * request at a fixed detail-and-series path built with the caller's params. parse turns the raw
 * response text into a CommonResponse wrapping a VerticalDetailRecommendResult. The TaskCallBack
 * is passed to the base class as given.
 */
package com.letv.tv.verticaldetail.net.morerecommend;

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
import com.letv.core.log.Logger;

public class NetVerticalDetailMoreRecommendRequest extends LetvHttpCommonRequest<VerticalDetailRecommendResult> {

    public NetVerticalDetailMoreRecommendRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    protected boolean isNeedCheckCacheWithServer() {
        return true;
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 params) {
        HttpRequest urlBuilder = new CommonUrlBuilder(
                "/iptv/api/new/video/album/v2/detailandseries/more", params);

        // buildUrl is called here only for the log line; the builder itself is returned.
        Logger.d("NetVerticalDetailMoreRecommendRequest", "DetailRecommendRequest more,request Url:" + urlBuilder.buildUrl());
        return urlBuilder;
    }

    @Override
    public LetvBaseBean<VerticalDetailRecommendResult> parse(String sourceData) throws Exception {
        Logger.d("NetVerticalDetailMoreRecommendRequest", "  sourceData    :" + sourceData);
        // The anonymous TypeReference subclass keeps the full generic type so fastjson can fill
        // the nested result and its dataList; malformed text makes parseObject throw, and parse
        // passes that on.
        CommonResponse<VerticalDetailRecommendResult> recommend =
                JSON.parseObject(sourceData, new TypeReference<CommonResponse<VerticalDetailRecommendResult>>() {
                });
        return recommend;
    }
}
