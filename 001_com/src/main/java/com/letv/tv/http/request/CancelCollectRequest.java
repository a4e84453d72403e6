/*
 * Removes an entry from the user's playlist favourites and reads back a Boolean result. It is the
 * counterpart of AddPlayCollectRequest, differing in path and in not logging the URL.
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

public class CancelCollectRequest extends LetvHttpCommonRequest<Boolean> {

    public CancelCollectRequest(Context context,
            TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new CommonUrlBuilder("iptv/api/new/user/fav/delPlaylist.json",
                parameter);
    }

    @Override
    public LetvBaseBean<Boolean> parse(String json) throws Exception {
        // The reply body is read as CommonResponse<Boolean>, with the anonymous subclass keeping
        // that generic type for fastjson. A body fastjson cannot read surfaces as the declared
        // Exception.
        return JSON.parseObject(json, new TypeReference<CommonResponse<Boolean>>() {
        });
    }
}
