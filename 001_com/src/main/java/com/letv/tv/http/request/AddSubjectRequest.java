/*
 * Adds a topic to the user's favourites and reads the reply as CommonResponse<Boolean>.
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

/**添加专题*/
public class AddSubjectRequest extends LetvHttpCommonRequest<Boolean>{
    public AddSubjectRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 referenceBaseParameter) {
        // Passes 8194 as the third builder argument, the same value used by the cancel and check
        // topic requests.
        return new CommonUrlBuilder("iptv/api/new/user/favorite/addFavorite", referenceBaseParameter, 8194);
    }

    @Override
    protected LetvBaseBean<Boolean> parse(String sourceData) throws Exception {
        // The anonymous TypeReference subclass keeps the full generic type for fastjson, so data
        // is read as a Boolean.
        return JSON.parseObject(sourceData, new TypeReference<CommonResponse<Boolean>>(){});
    }
}
