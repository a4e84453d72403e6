/*
 * Request for an album's star play data. The URL is built from a fixed relative path plus the
 * caller's params. The reply is parsed with fastjson into a CommonResponse holding a
 * TencentWrapBean, which the LetvHttpCommonRequest base returns as a LetvBaseBean.
 */
package com.letv.search.plugin.detail.leanback.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.search.plugin.detail.leanback.model.TencentWrapBean;
import com.letv.search.plugin.http.builder.CommonUrlBuilder;
import com.letv.search.plugin.http.request.LetvHttpCommonRequest;

public final class StarPlayRequest extends LetvHttpCommonRequest<TencentWrapBean> {

    public StarPlayRequest(Context context, ResponseCallback callback) {
        super(context, callback);
    }

    @Override
    public final HttpRequest getRequestUrl(RequestParams2 params) {
        return new CommonUrlBuilder("proxy/api/pano/album/detail/star/play/get.json", params);
    }

    @Override
    public final LetvBaseBean<TencentWrapBean> parseData(String body) {
        // A TypeReference instance is used so the generic argument TencentWrapBean survives
        // erasure and fastjson can fill the inner bean.
        return JSON.parseObject(body, new StarPlayTypeReference(this));
    }
}
