/*
 * Fetches recommended home-page channel content. parse reads the reply into a list result of
 * TemplateContentResult items with an extra HomeTabCodeIdResult part, passes that whole object to
 * the home data cache, then returns it.
 */
package com.letv.core.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.home.HomeDataProvider;
import com.letv.core.http.builder.BaseUrlBuilder;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.http.request.base.LetvDynamicRequest;
import com.letv.core.http.simple.BaseBean;
import com.letv.core.http.simple.CommonListWithPlusResult;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.model.HomeTabCodeIdResult;
import com.letv.core.model.TemplateContentResult;

/**
 * 获取首页推荐内容
 * 
 */
public class HomeChannelRequest extends LetvDynamicRequest<TemplateContentResult> {

    public HomeChannelRequest(Context pContext, TaskCallBack callBack) {
        super(pContext, callBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter bp) {
        return new HttpDynamicUrlBuilder("/iptv/api/new/media/cibn/channel/get", bp);
    }

    @Override
    public BaseBean<TemplateContentResult> parse(String sourceData) {
        CommonListWithPlusResult<TemplateContentResult, HomeTabCodeIdResult> datas = JSON.parseObject(sourceData,
                new TypeReference<CommonListWithPlusResult<TemplateContentResult, HomeTabCodeIdResult>>() {
                });
        // Caching happens inside parse, before the bean is returned, so the cache is updated
        // whenever a reply is parsed, whatever the caller later does with the result.
        HomeDataProvider.get().getHomeDataCache().cacheChannelData(datas);
        return datas;
    }

}
