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

public class CancelCollectRequest extends LetvHttpCommonRequest<Boolean> {

    public CancelCollectRequest(Context context,
            TaskCallBack callBack) {
        super(context, callBack);
    }

    /**
     * Deletes a playlist favorite; uses the two-argument builder without the 8194 argument.
     */
    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        return new HttpDynamicUrlBuilder("iptv/api/new/user/fav/delPlaylist.json",
                parameter);
    }

    /**
     * Expects a CommonResponse wrapping a Boolean success flag.
     */
    @Override
    public LetvBaseBean<Boolean> parse(String json) throws Exception {
        return JSON.parseObject(json, new TypeReference<CommonResponse<Boolean>>() {
        });
    }
}
