/*
 * Loads entries from the getPlaylog endpoint and parses them into a paged response of
 * PlayHistoryModel. It pairs with DeleteOneHistoryRequest, which calls the sibling delPlaylog path
 * under the same playlog prefix.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.core.model.PageCommonResponse;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.tv.http.model.PlayHistoryModel;

public class GetPlayHistoryRequest extends LetvHttpCommonRequest<PlayHistoryModel> {

    public GetPlayHistoryRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestParameter) {

        return new CommonUrlBuilder("iptv/api/new/user/playlog/getPlaylog.json", requestParameter);
    }

    @Override
    public LetvBaseBean<PlayHistoryModel> parse(String s) throws Exception {

        // The empty braces create an anonymous TypeReference subclass, so the
        // PageCommonResponse<PlayHistoryModel> type is visible to fastjson at runtime.
        return JSON.parseObject(s, new TypeReference<PageCommonResponse<PlayHistoryModel>>() { });
    }
}
