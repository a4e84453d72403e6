/*
 * Loads the list of home tabs (block name, channel id, data page id) from the tab endpoint. parse
 * only turns the JSON into a list response. Storing is done by cacheRequest, whose callback hands
 * the tab list to the home data cache.
 */
package com.letv.tv.home.data.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.HttpDynamicRequest;
import com.letv.core.utils.ContextProvider;
import com.letv.tv.home.data.HomeDataProvider;
import com.letv.tv.home.data.model.HomeTabResult;

import java.util.List;

public class HomeTabRequest extends HttpDynamicRequest {

    /**
     * Static, so every instance shares it for as long as the class stays loaded; once it is set,
     * cacheRequest sends nothing more.
     */
    private static boolean hasCacheRequest = false;

    public HomeTabRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 letvBaseParameter) {
        return new CommonUrlBuilder("/iptv/api/new/media/cibn/tab/get", letvBaseParameter);
    }

    @Override
    public LetvBaseBean<HomeTabResult> parse(String data) {
        CommonListResponse<HomeTabResult> result = JSON.parseObject(data,
                new TypeReference<CommonListResponse<HomeTabResult>>(){});

        return result;
    }

    public static void cacheRequest() {
        if (!hasCacheRequest) {
            // The flag is set before the request goes out, so a second call sends no request,
            // whether the first is still in flight, has succeeded or has failed.
            hasCacheRequest = true;
            new HomeTabRequest(ContextProvider.getAppContext(), new TaskCallBack() {
                @Override
                public void callback(int i, String s, String s1, Object object) {
                    // Only a zero first argument with a non-null object reaches the cache; that
                    // object is the list response built by parse, so the cast matches it.
                    if (i == 0 && object != null) {
                        CommonListResponse<HomeTabResult> response = (CommonListResponse<HomeTabResult>) object;
                        List<HomeTabResult> data= response.getData();

                        HomeDataProvider.get().getHomeDataCache().cacheHomeTabData(data);
                    }
                }
            }).execute(new HomeTabParameter().combineParams(), false);
        }
    }
}
