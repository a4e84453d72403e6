/*
 * Requests a recommendation list from the "iptv/api/recommendation/list.json" endpoint and turns
 * the reply into a list of DetailPlayExitRecommendModel items. getRequestUrl builds the URL and
 * logs it. parseData converts the body into a CommonListResponse with fastjson. checkData then
 * accepts the result only when that list holds at least one item.
 */
package com.letv.tv.detail.data.http.request;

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
import com.letv.core.log.Logger;
import com.letv.core.model.DetailPlayExitRecommendModel;

import java.util.List;

/**
 * 退出播放界面推荐
 */
public class DetailPlayExitRecommendRequest extends LetvHttpCommonRequest<DetailPlayExitRecommendModel> {

    public DetailPlayExitRecommendRequest(Context context, TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    /**
     * The anonymous TypeReference subclass keeps the full generic type, so fastjson builds the
     * list entries as DetailPlayExitRecommendModel objects rather than plain maps.
     */
    @Override
    public LetvBaseBean parseData(String sourceData) throws Exception {
        LetvBaseBean bean = JSON
                .parseObject(sourceData, new TypeReference<CommonListResponse<DetailPlayExitRecommendModel>>() {
                });
        return bean;
    }
    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        HttpRequest urlBuilder = new CommonUrlBuilder("iptv/api/recommendation/list.json", parameter);
        Logger.i("DetailPlayExitRecommendRequest", "DetailRecommendRequest more,request Url:" + urlBuilder.buildUrl());
        return urlBuilder;
    }


    /**
     * Returns false for a null or empty list, and also when the cast or getData throws, as with a
     * null bean. Only a list with one or more items passes.
     */
    @Override
    protected boolean checkData(LetvBaseBean<DetailPlayExitRecommendModel> bean) {
        try {
            List<DetailPlayExitRecommendModel> detailRelatedVarietyList = ((CommonListResponse<DetailPlayExitRecommendModel>) bean).getData();
            if (detailRelatedVarietyList == null || detailRelatedVarietyList.size() <= 0) {
                return false;
            }
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

}
