/*
 * Asks whether a topic is already in the user's favourites and reads the answer as
 * CommonResponse<Boolean>.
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

/**检查专题收藏状态 (返回专题添加状态true/false)*/
public class CheckSubjectRequest extends LetvHttpCommonRequest<Boolean>{
    public CheckSubjectRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 referenceBaseParameter) {
        // Uses the same 8194 builder argument as AddSubjectRequest and CancelSubjectRequest, so
        // the three topic-favourite calls are built alike.
        return new CommonUrlBuilder("iptv/api/new/user/favorite/checkIsFavorite", referenceBaseParameter, 8194);
    }

    @Override
    protected LetvBaseBean<Boolean> parse(String sourceData) throws Exception {
        return JSON.parseObject(sourceData, new TypeReference<CommonResponse<Boolean>>(){});
    }
}
