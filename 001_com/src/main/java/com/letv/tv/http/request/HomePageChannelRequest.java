/*
 * Loads the channel list from a fixed path into a CommonListResponse of HomePageChannelModel and
 * rejects replies without a list. It also tells the base request that cached data should be
 * checked with the server. After the list test, the default validity check decides.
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

public class HomePageChannelRequest extends LetvHttpCommonRequest<HomePageChannelModel> {

    public HomePageChannelRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 builder) {
        return new CommonUrlBuilder("iptv/api/new/channel/data/list.json", builder);
    }

    @Override
    public LetvBaseBean<HomePageChannelModel> parse(String data) {
        Logger.i("LetvHttp", "home first page: " + data);
        return JSON.parseObject(data, new TypeReference<CommonListResponse<HomePageChannelModel>>() {
        });
    }

    @Override
    protected boolean checkData(LetvBaseBean<HomePageChannelModel> data) {
        CommonListResponse<HomePageChannelModel> listData = (CommonListResponse<HomePageChannelModel>) data;
        // A null bean or null list returns false and makes parseData throw. Otherwise the default
        // rule applies, so a failed response that carries a list still passes.
        if (listData != null && listData.getData() != null) {
            return super.checkData(data);
        }
        return false;
    }

    @Override
    protected boolean isNeedCheckCacheWithServer()
    {
        return true;
    }
}
