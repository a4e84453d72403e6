package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.bean.CommonResponse;
import com.letv.core.http.bean.LetvBaseBean;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.core.http.impl.LetvBaseParameter;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.tv.common.collect.model.CollectInfo;

/**
 * Asks the server whether content is in the user's favourites; the answer is a single CollectInfo.
 */
public class GetCollectStatusRequest extends LetvHttpCommonRequest<CollectInfo> {

    public GetCollectStatusRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter requestParameter) {

        return new HttpDynamicUrlBuilder("iptv/api/new/user/fav/checkPlaylist.json", requestParameter);
    }

    @Override
    public LetvBaseBean<CollectInfo> parse(String s) throws Exception {

        // Parsed as a single-object wrapper; a reply whose data is a list would not map onto
        // CollectInfo.
        return JSON.parseObject(s, new TypeReference<CommonResponse<CollectInfo>>() {
        });
    }
}
