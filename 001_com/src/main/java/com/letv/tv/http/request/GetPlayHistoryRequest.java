package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.bean.LetvBaseBean;
import com.letv.core.http.bean.PageCommonResponse;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.core.http.impl.LetvBaseParameter;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.tv.http.model.PlayHistoryModel;

/**
 * Fetches the user's play history one page at a time.
 */
public class GetPlayHistoryRequest extends LetvHttpCommonRequest<PlayHistoryModel> {

    public GetPlayHistoryRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter requestParameter) {

        return new HttpDynamicUrlBuilder("iptv/api/new/user/playlog/getPlaylog.json", requestParameter);
    }

    @Override
    public LetvBaseBean<PlayHistoryModel> parse(String s) throws Exception {

        // The paged wrapper holds the page fields and the PlayHistoryModel items of the current
        // page.
        return JSON.parseObject(s, new TypeReference<PageCommonResponse<PlayHistoryModel>>() { });
    }
}
