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

/**添加专题*/
public class AddSubjectRequest extends LetvHttpCommonRequest<Boolean>{
    public AddSubjectRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    /**
     * Uses the builder form with the extra 8194 argument, as do the other favorite endpoints.
     */
    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter referenceBaseParameter) {
        return new HttpDynamicUrlBuilder("iptv/api/new/user/favorite/addFavorite", referenceBaseParameter, 8194);
    }

    /**
     * Parses a single Boolean result through an anonymous TypeReference so fastjson keeps the
     * generic type.
     */
    @Override
    protected LetvBaseBean<Boolean> parse(String sourceData) throws Exception {
        return JSON.parseObject(sourceData, new TypeReference<CommonResponse<Boolean>>(){});
    }
}
