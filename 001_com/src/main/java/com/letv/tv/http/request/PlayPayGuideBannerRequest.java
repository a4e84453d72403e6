/*
 * Fetches page data from a fixed path as a CommonListResponse of PlayPayGuideBannerModel.
 * checkData is not overridden, so a missing list is not tested on its own. The default check
 * accepts a failed reply, requires isDataValid on a successful one, and makes parseData throw on a
 * null bean.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.http.model.PlayPayGuideBannerModel;

public class PlayPayGuideBannerRequest extends LetvHttpCommonRequest<PlayPayGuideBannerModel> {

    public PlayPayGuideBannerRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    protected LetvBaseBean<PlayPayGuideBannerModel> parse(String sourceData) throws Exception {
        return JSON.parseObject(sourceData, new TypeReference<CommonListResponse<PlayPayGuideBannerModel>>() {
        });
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 builder) {
        return new CommonUrlBuilder("iptv/api/new/page/data/list.json?", builder);
    }
}
