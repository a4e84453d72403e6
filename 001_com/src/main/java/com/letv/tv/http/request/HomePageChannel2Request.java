/*
 * Requests a list of HomePageChannelModel from a path the caller supplies and parses it into a
 * CommonListResponse. setBaseUrl must run before the URL is built, because getRequestUrl reads
 * baseUrl as it stands. A missing bean or list is rejected before the default check runs.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.log.Logger;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.http.model.HomePageChannelModel;

public class HomePageChannel2Request extends LetvHttpCommonRequest<HomePageChannelModel> {

    /**
     * Endpoint path, null until setBaseUrl is called.
     */
    private String baseUrl;

    public HomePageChannel2Request(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 builder) {
        // The third argument, 8194, goes to CommonUrlBuilder unchanged; its meaning lies with that
        // builder.
        return new CommonUrlBuilder(baseUrl, builder, 8194);
    }

    @Override
    public LetvBaseBean<HomePageChannelModel> parse(String data) throws Exception {
        Logger.i("LetvHttp", "home second page: " + data);
        return JSON.parseObject(data, new TypeReference<CommonListResponse<HomePageChannelModel>>() {
        });
    }

    @Override
    protected boolean checkData(LetvBaseBean<HomePageChannelModel> data) {
        CommonListResponse<HomePageChannelModel> listData = (CommonListResponse<HomePageChannelModel>) data;
        // A null bean or null list fails here, so the inherited parseData throws; e.g. a success
        // response with no data array never reaches the default check.
        if (listData != null && listData.getData() != null) {
            return super.checkData(data);
        }
        return false;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
