/*
 * Requests album detail from a fixed search path on the default API domain and parses the JSON
 * body into a CommonResponse of AlbumJumpDetail.
 */
package com.letv.core.http.simple;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.parameter.HttpUrlBuilder;
import com.letv.core.http.request.LetvHttpBaseRequest;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;

public class SimpleRequest extends LetvHttpBaseRequest {
    public SimpleRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    public LetvBaseBean<AlbumJumpDetail> parseData(String sourceData) throws Exception {
        // The anonymous TypeReference subclass keeps the generic argument, so fastjson can build
        // the nested AlbumJumpDetail data.
        CommonResponse<AlbumJumpDetail> result = JSON.parseObject(sourceData, new TypeReference<CommonResponse<AlbumJumpDetail>>() {
        });
        return result;
    }

    public HttpRequest getRequestUrl(RequestParams2 params) {
        // HttpUrlBuilder drops the trailing "?" before appending the encoded params.
        return new HttpUrlBuilder("iptv/api/v2/search/webSiteAlbumDetail.json?", params);
    }
}
