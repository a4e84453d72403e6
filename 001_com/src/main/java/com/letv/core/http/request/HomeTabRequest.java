/*
 * Fetches the home-page tab list, which parse reads as a list response of HomeTabResult. The
 * static cacheRequest builds its own request on the application context, runs it with
 * HomeTabParameter's combined parameters, and on success stores the tab list in the home data
 * cache.
 */
package com.letv.core.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.home.HomeDataProvider;
import com.letv.core.http.builder.BaseUrlBuilder;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.parameter.HomeTabParameter;
import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.http.request.base.LetvDynamicRequest;
import com.letv.core.http.simple.BaseBean;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.model.HomeTabResult;
import com.letv.core.utils.ContextProvider;

import java.util.List;

/**
 * 获取首页tab数据
 * 
 */
public class HomeTabRequest extends LetvDynamicRequest {

    public HomeTabRequest(Context pContext, TaskCallBack callBack) {
        super(pContext, callBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter bp) {
        return new HttpDynamicUrlBuilder("/iptv/api/new/media/cibn/tab/get", bp);
    }

    @Override
    public BaseBean<HomeTabResult> parse(String sourceData) {
        return JSON.parseObject(sourceData, new TypeReference<CommonListResponse<HomeTabResult>>() {
        });
    }

    //缓存Home tab数据
    public static void cacheRequest() {
         // The application context means no caller has to supply one. The lambda is the
         // TaskCallBack and receives code, message, extra and the parsed response.
         new HomeTabRequest(ContextProvider.getApplication(),(code, message, extra, response) -> {
            // Only code 0 leads to caching. Any other code leaves the cached tab data as it was.
            if( code == 0) {
                // The cast matches what parse returns, a CommonListResponse of HomeTabResult, so
                // getData yields the tab list that goes to the cache.
                List<HomeTabResult> results = ((CommonListResponse<HomeTabResult>)response).getData();
                HomeDataProvider.get().getHomeDataCache().cacheHomeTabData(results);
            }
        }).execute(new HomeTabParameter().combineParams());
    }

}
