/*
 * Fetches HomePageProgramModel items from a path the caller sets and parses them into a
 * CommonListResponse. setBaseUrl has to be called before the URL is built, since getRequestUrl
 * passes baseUrl straight to CommonUrlBuilder. A reply is rejected when the bean or its list is
 * null, then judged by the default check.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.http.model.HomePageProgramModel;

public class MusicListForRecommendRequest extends LetvHttpCommonRequest<HomePageProgramModel> {
    /**
     * Endpoint path, null until setBaseUrl is called.
     */
    private String baseUrl;

    public MusicListForRecommendRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 builder) {
        return new CommonUrlBuilder(baseUrl, builder);
    }

    @Override
    protected LetvBaseBean<HomePageProgramModel> parse(String sourceData) throws Exception {
        return JSON.parseObject(sourceData, new TypeReference<CommonListResponse<HomePageProgramModel>>() {
        });
    }

    @Override
    protected boolean checkData(LetvBaseBean<HomePageProgramModel> data) {
        CommonListResponse<HomePageProgramModel> listData = (CommonListResponse<HomePageProgramModel>) data;
        // A null list makes parseData throw even when the response reports success.
        if (listData != null && listData.getData() != null) {
            return super.checkData(data);
        }
        return false;
    }

    /**
     * Can be changed between uses; each getRequestUrl call reads the current value.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
