/*
 * Fetches the recommendation list endpoint and accepts the result only when the list has at least
 * one entry. parseData maps the JSON into a CommonListResponse, and checkData replaces the base
 * validation entirely, never calling super.checkData.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.core.model.PlayExitRecommendModel;

public class PlayExitRecommendRequest extends LetvHttpCommonRequest<PlayExitRecommendModel> {

    public PlayExitRecommendRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvBaseBean parseData(String sourceData) throws Exception {
        return JSON.parseObject(sourceData, new TypeReference<CommonListResponse<PlayExitRecommendModel>>(){});
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestParameter) {
        return new CommonUrlBuilder("iptv/api/recommendation/list.json", requestParameter);
    }

    @Override
    protected boolean checkData(LetvBaseBean<PlayExitRecommendModel> data) {
        // Starts false, so a thrown exception leaves the verdict negative.
        boolean checkDataResult = false;
        try {
            // A bean of another type throws ClassCastException here, which the catch below turns
            // into false.
            CommonListResponse<PlayExitRecommendModel> recommendModelCommonListResponse = (CommonListResponse<PlayExitRecommendModel>) data;
            // All three must hold: a non-null bean, a non-null list, and a size above zero; for
            // example, an empty list with size 0 yields false, as does a null data field.
            checkDataResult = recommendModelCommonListResponse != null && recommendModelCommonListResponse.getData()!= null && recommendModelCommonListResponse.getData().size() > 0;
        } catch (Exception e) {
        }

        return checkDataResult;
    }
}
