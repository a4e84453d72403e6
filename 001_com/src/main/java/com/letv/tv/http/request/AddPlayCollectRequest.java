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
import com.letv.core.log.Logger;

public class AddPlayCollectRequest extends LetvHttpCommonRequest<Boolean> {

    public AddPlayCollectRequest(Context context,
            TaskCallBack callBack) {
        super(context, callBack);
    }

    /**
     * Builds the add-to-playlist URL and writes the full built URL to the log before returning it.
     */
    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        LetvHttpBaseUrlBuilder urlBuilder = new HttpDynamicUrlBuilder("iptv/api/new/user/fav/addPlaylist.json",
                parameter);
        Logger.write("AddPlayCollectRequest", urlBuilder.buildUrl());
        return urlBuilder;
    }

    /**
     * Wraps a single Boolean result; the anonymous TypeReference keeps the generic type for
     * fastjson.
     */
    @Override
    public LetvBaseBean<Boolean> parse(String json) throws Exception {
        return JSON.parseObject(json, new TypeReference<CommonResponse<Boolean>>() {
        });
    }
}
