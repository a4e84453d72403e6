/*
 * Loads recommendations for play exit as a list response of PlayExitRecommendModel from the
 * recommendation list path. It overrides isBeanValid so a reply counts as valid only when its list
 * has items.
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
import com.letv.core.model.PlayExitRecommendModel;

import java.util.List;

public class PlayExitRecommendRequest extends LetvDynamicRequest<PlayExitRecommendModel> {
    public PlayExitRecommendRequest(Context pContext, TaskCallBack callBack) {
        super(pContext, callBack);
    }

    @Override
    public BaseBean<PlayExitRecommendModel> parse(String sourceData) throws Exception {
        return JSON.parseObject(sourceData, new TypeReference<CommonListResponse<PlayExitRecommendModel>>() {
        });
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter bp) {
        return new HttpDynamicUrlBuilder("iptv/api/recommendation/list.json", bp);
    }

    @Override
    protected boolean isBeanValid(BaseBean<PlayExitRecommendModel> baseBean) {
        // Any exception in the cast or the read, such as a null bean or a bean that is not a
        // CommonListResponse, is caught and treated as invalid.
        try {
            List<PlayExitRecommendModel> list = ((CommonListResponse<PlayExitRecommendModel>) baseBean).getData();
            // For example, a data list of three items returns true, while a null list or an empty
            // one returns false.
            if ((null == list) || (list.size() <= 0)) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
