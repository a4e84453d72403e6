/*
 * Calls the getAlbumListBySubjectId search endpoint with whatever parameters the caller put in
 * RequestParams2. The reply is decoded into a CommonResponse holding a SpecialTopicDetailModel,
 * with getRequestUrl and parse as the two hooks the base class drives.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.http.model.SpecialTopicDetailModel;

public class SpecialTopicDetailRequest extends LetvHttpCommonRequest<SpecialTopicDetailModel> {

    public SpecialTopicDetailRequest(Context context, TaskCallBack callback){
        super(context, callback);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 builder) {
        // Only a relative path is passed, with no domain or number, so the host is left to
        // CommonUrlBuilder's two-argument form.
        return new CommonUrlBuilder("iptv/api/v2/search/getAlbumListBySubjectId.json",builder);
    }

    @Override
    public LetvBaseBean<SpecialTopicDetailModel> parse(String result) throws Exception {
        // The TypeReference subclass keeps the nested generic type, so the data field is built as
        // a SpecialTopicDetailModel.
        return JSON.parseObject(result, new TypeReference<CommonResponse<SpecialTopicDetailModel>>() {});
    }
}
