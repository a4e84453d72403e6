/*
 * Fetches the content blocks of one home channel page from the channel endpoint. fastjson parses
 * the JSON into a list result that also carries a plus object holding the channel id. Before the
 * result is handed back to the request base, it is stored in the home data cache, so the cache is
 * filled on every successful parse.
 */
package com.letv.tv.home.data.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.HttpDynamicRequest;
import com.letv.tv.home.data.HomeDataProvider;
import com.letv.tv.home.data.model.CommonListWithPlusResult;
import com.letv.tv.home.data.model.HomeTabCodeIdResult;
import com.letv.tv.home.data.model.TemplateContentResult;

public class HomeChannelRequest extends HttpDynamicRequest<TemplateContentResult> {

    public HomeChannelRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 letvBaseParameter) {
        return new CommonUrlBuilder("/iptv/api/new/media/cibn/channel/get", letvBaseParameter);
    }

    @Override
    public LetvBaseBean<TemplateContentResult> parse(String data) {
        // The anonymous TypeReference subclass keeps both generic arguments at runtime, so list
        // items become TemplateContentResult and plus becomes HomeTabCodeIdResult.
        CommonListWithPlusResult<TemplateContentResult, HomeTabCodeIdResult> result = JSON.parseObject(data,
                new TypeReference<CommonListWithPlusResult<TemplateContentResult, HomeTabCodeIdResult>>(){});

        HomeDataProvider.get().getHomeDataCache().cacheChannelData(result);
        return result;
    }
}
