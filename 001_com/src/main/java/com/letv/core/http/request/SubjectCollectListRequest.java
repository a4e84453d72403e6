/*
 * Fetches a page of the user's subject favourites from the favorite getFavoriteList path. parse
 * reads the reply as a paged response of SubjectCollectItem.
 */
package com.letv.core.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.builder.BaseUrlBuilder;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.http.request.base.LetvDynamicRequest;
import com.letv.core.http.simple.BaseBean;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.model.PageCommonResponse;
import com.letv.core.model.SubjectCollectItem;

/**
 * 获取专题收藏列表
 */

public class SubjectCollectListRequest extends LetvDynamicRequest<SubjectCollectItem> {

    public SubjectCollectListRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter letvBaseParameter) {
        // As in GetCollectListsRequest, the builder receives the extra value 8194, which the
        // two-argument builder form used by the other requests here leaves out.
        return new HttpDynamicUrlBuilder("iptv/api/new/user/favorite/getFavoriteList", letvBaseParameter, 8194);
    }

    @Override
    protected BaseBean<SubjectCollectItem> parse(String sourceData) throws Exception {
        // The anonymous TypeReference keeps SubjectCollectItem as the element type at run time, so
        // fastjson fills the paged wrapper with typed items.
        return JSON.parseObject(sourceData, new TypeReference<PageCommonResponse<SubjectCollectItem>>() {
        });
    }
}
