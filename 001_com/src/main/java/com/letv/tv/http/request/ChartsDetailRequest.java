/*
 * Fetches the content of one chart and parses it into CommonResponse<ChartsDetailInfo>. It goes
 * through the static-request base and StaticUrlBuilder instead of the common ones.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpStaticRequest;
import com.letv.tv.http.builder.StaticUrlBuilder;
import com.letv.tv.http.model.ChartsDetailInfo;

/**榜单详情（榜单内容）*/
public class ChartsDetailRequest extends LetvHttpStaticRequest<ChartsDetailInfo>{
    public ChartsDetailRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 referenceBaseParameter) {
        return new StaticUrlBuilder("iptv/api/new/channel/data/charts/content/get.json", referenceBaseParameter);
    }
    @Override
    protected LetvBaseBean<ChartsDetailInfo> parse(String sourceData) {
        // The anonymous TypeReference keeps ChartsDetailInfo visible to fastjson; this parse
        // declares no checked exception, unlike the favourite requests.
        return JSON.parseObject(sourceData, new TypeReference<CommonResponse<ChartsDetailInfo>>(){});
    }
}
