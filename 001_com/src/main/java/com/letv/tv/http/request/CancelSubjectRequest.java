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

/**取消专题订阅(返回成功/失败)*/
public class CancelSubjectRequest extends LetvHttpCommonRequest<Boolean> {
    public CancelSubjectRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    /**
     * Uses the same 8194 builder form as adding and checking favorites.
     */
    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter referenceBaseParameter) {
        return new HttpDynamicUrlBuilder("iptv/api/new/user/favorite/delFavorite", referenceBaseParameter, 8194);
    }
    /**
     * Parses a single Boolean success result.
     */
    @Override
    protected LetvBaseBean<Boolean> parse(String sourceData) throws Exception {
        return JSON.parseObject(sourceData, new TypeReference<CommonResponse<Boolean>>(){});
    }

}
