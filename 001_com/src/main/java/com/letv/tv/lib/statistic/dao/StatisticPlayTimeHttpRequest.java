/*
 * Request that reports play time. It matches the PV request except that getRequestUrl uses the
 * common play-time report domain. The path from StatisticHttpUtils is appended to that domain
 * verbatim, and parseData turns the reply into no result.
 */
package com.letv.tv.lib.statistic.dao;

import android.content.Context;

import com.letv.coresdk.request.BaseHttpRequest;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.lib.core.utils.AppConfigUtils;

/**
 * 上报播放时长
 */
class StatisticPlayTimeHttpRequest extends BaseHttpRequest {

    /**
     * The empty default is overwritten in the constructor. A null path would make the URL end in
     * the text null, since it is joined by plain concatenation.
     */
    private String mPath = "";

    public StatisticPlayTimeHttpRequest(Context context, TaskCallBack callBack, String path) {
        super(context, callBack);
        mPath = path;
    }

    @Override
    protected int getTotalRetryCount() {
        return 0;
    }


    @Override
    public LetvBaseBean<Object> parseData(String result) throws Exception {
        // Returning null means no parsed bean comes from the reply.
        return null;
    }


    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        // The URL is the play-time domain immediately followed by mPath, and StatisticUrlBuilder
        // adds no further parameters.
        return new StatisticUrlBuilder(AppConfigUtils.getHttpConfig().getCommonPlayTimeReportDomain(), mPath, 8194);
    }

    /**
     * Subclasses override the method to determine whether to re-request
     */
    @Override
    protected void onChangeDomainRequestSuccess(HttpRequest builder) {

    }

    /**
     * return the connection timeout in milliseconds
     */
    @Override
    protected int getConnectTimeOut() {
        // Uses the same 3000 ms StatisticConfig values for both connect and read.
        return StatisticConfig.PV_CONNECT_TIMEOUT;
    }

    /**
     * return read timeout in milliseconds
     */
    @Override
    protected int getReadTimeOut() {
        return StatisticConfig.PV_READ_TIMEOUT;
    }
}
