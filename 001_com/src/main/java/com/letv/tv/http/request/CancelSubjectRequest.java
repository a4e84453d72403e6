/*
 * Removes a topic from the user's favourites with the same 8194 builder argument as
 * AddSubjectRequest and CheckSubjectRequest, and reads the reply as CommonResponse<Boolean>.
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

/**取消专题订阅(返回成功/失败)*/
public class CancelSubjectRequest extends LetvHttpCommonRequest<Boolean> {
    public CancelSubjectRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 referenceBaseParameter) {
        return new CommonUrlBuilder("iptv/api/new/user/favorite/delFavorite", referenceBaseParameter, 8194);
    }
    @Override
    protected LetvBaseBean<Boolean> parse(String sourceData) throws Exception {
        // The Boolean is read through an anonymous TypeReference, so fastjson sees the generic
        // argument at runtime.
        return JSON.parseObject(sourceData, new TypeReference<CommonResponse<Boolean>>(){});
    }

}
