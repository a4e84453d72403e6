/*
 * Fetches the chart list through the static-request base and StaticUrlBuilder, parsing the reply
 * as a CommonListResponse of ChartsModel.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpStaticRequest;
import com.letv.tv.http.builder.StaticUrlBuilder;
import com.letv.core.model.ChartsModel;

/**榜单列表*/
public class ChartsRequest extends LetvHttpStaticRequest<ChartsModel>{
    public ChartsRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 referenceBaseParameter) {
        return new StaticUrlBuilder("iptv/api/new/channel/data/list.json", referenceBaseParameter);
    }
    @Override
    protected LetvBaseBean<ChartsModel> parse(String sourceData) {
        // Paired with ChartsDetailRequest: this one reads the list of charts and that one the
        // content of one chart. Both use fastjson with an anonymous TypeReference that keeps the
        // generic type.
        return JSON.parseObject(sourceData, new TypeReference<CommonListResponse<ChartsModel>>(){});
    }
}
