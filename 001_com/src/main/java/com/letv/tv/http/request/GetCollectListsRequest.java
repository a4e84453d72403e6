package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.bean.CommonListResponse;
import com.letv.core.http.bean.LetvBaseBean;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.core.http.impl.LetvBaseParameter;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.tv.http.model.PlayCollectResponse;

/**
 * Fetches the user's favourites, tags and albums, as a list of PlayCollectResponse items.
 */
public class GetCollectListsRequest extends LetvHttpCommonRequest<PlayCollectResponse> {

    public GetCollectListsRequest(Context context, TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter requestParameter) {
        // The third argument 8194 is passed to the builder as given; other requests here use the
        // two-argument form.
        LetvHttpBaseUrlBuilder httpUrlBuilder =
        new HttpDynamicUrlBuilder("iptv/api/new/user/fav/getTagAndAlbum.json", requestParameter, 8194);
        return httpUrlBuilder;
    }

    @Override
    public LetvBaseBean<PlayCollectResponse> parse(String s) throws Exception {
        // A list wrapper is used here, so the reply's data field is parsed as many items, not one.
        return JSON.parseObject(s, new TypeReference<CommonListResponse<PlayCollectResponse>>(){});
    }
}
