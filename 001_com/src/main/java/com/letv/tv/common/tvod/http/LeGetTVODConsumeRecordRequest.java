/*
 * Describes the request for the consumption record list. It pairs the getFilm endpoint path with
 * the given parameters and parses the reply into a paged response of LeConsumeRecordTVODModel
 * items. LeTvodManager's callback then reads these items through getItems.
 */
package com.letv.tv.common.tvod.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.core.model.PageCommonResponse;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.HttpDynamicRequest;
import com.letv.tv.common.tvod.model.LeConsumeRecordTVODModel;

public class LeGetTVODConsumeRecordRequest extends HttpDynamicRequest<LeConsumeRecordTVODModel> {
    public LeGetTVODConsumeRecordRequest(Context context, TaskCallBack callback) {
        super(context, callback);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new CommonUrlBuilder("iptv/api/new/vip/v2/consume/getFilm", parameter);
    }

    @Override
    public LetvBaseBean<LeConsumeRecordTVODModel> parse(String result) throws Exception {
        // The TypeReference keeps the generic argument, so each item is built as a
        // LeConsumeRecordTVODModel, which matches the PageCommonResponse cast in the manager's
        // callback.
        return JSON.parseObject(result, new TypeReference<PageCommonResponse<LeConsumeRecordTVODModel>>() {
        });
    }
}
