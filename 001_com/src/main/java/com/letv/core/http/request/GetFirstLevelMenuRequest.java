/*
 * Loads the first-level channel menu for the home page. The URL is the cibn firstLevel/get path
 * with the caller's parameters, and parse turns the reply into a list response of
 * FirstLevelMenuItemModel entries.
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
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.model.FirstLevelMenuItemModel;

/**
 * 首页频道一级菜单获取类
 * 
 */
public class GetFirstLevelMenuRequest extends LetvDynamicRequest {

    public GetFirstLevelMenuRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter letvBaseParameter) {
        return new HttpDynamicUrlBuilder("iptv/api/new/media/cibn/firstLevel/get", letvBaseParameter);
    }

    @Override
    protected BaseBean<FirstLevelMenuItemModel> parse(String sourceData) {
        // Each call creates a fresh anonymous TypeReference, from which fastjson reads the list
        // element type at run time to build FirstLevelMenuItemModel objects.
        return JSON.parseObject(sourceData, new TypeReference<CommonListResponse<FirstLevelMenuItemModel>>() {
        });
    }
}
