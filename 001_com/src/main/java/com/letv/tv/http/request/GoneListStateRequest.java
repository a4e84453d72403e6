/*
 * Fetches a list from a service on the local loopback address and keeps a copy for playback
 * reporting. getRequestUrl builds the URL from baseUrl, and getHttpDomainManager resolves the
 * domain for that same baseUrl. parse both returns the typed response and writes the model's
 * string form into the static PlaybackStateReporter.mGoneList, where other code can read the
 * latest list.
 */
package com.letv.tv.http.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.core.log.Logger;
import com.letv.core.utils.AppConfig;
import com.letv.coresdk.domain.DomainManager;
import com.letv.coresdk.domain.DomainSelector;
import com.letv.tv.activity.playactivity.controllers.PlaybackStateReporter;
import com.letv.tv.http.model.GoneListModel;

public class GoneListStateRequest extends LetvHttpCommonRequest<GoneListModel> {


    private static final String TAG = "GoneListStateRequest";




    String baseUrl = "http://127.0.0.1:6991";

    public GoneListStateRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 params) {

        return new CommonUrlBuilder(baseUrl, "state/gonelist?", params, 8194);
    }

    @Override
    public LetvBaseBean<GoneListModel> parse(String data) throws Exception {

        // Empty or null data leaves mGoneList holding whatever an earlier call stored.
        if (!TextUtils.isEmpty(data)) {
            PlaybackStateReporter.mGoneList = JSON.parseObject(data, new TypeReference<GoneListModel>() {
            }).toString();
        }

        // The body is parsed a second time, into the response wrapper that this method returns.
        return JSON.parseObject(data, new TypeReference<CommonResponse<GoneListModel>>() {
        });

    }

    @Override
    protected DomainSelector getHttpDomainManager(HttpRequest builder) {
        DomainSelector manager = null;
        // With no builder, no domain is looked up and null is returned.
        if (builder == null) {
        } else {
            Logger.d(TAG, " getHttpDomainManager :" + baseUrl);
            manager = DomainManager.getInstance().getOrCreateDomain(baseUrl, AppConfig.getCommonIps());

        }
        return manager;
    }
}
