/*
 * Requests recommended movies: getRequestUrl pairs the path with the parameters through
 * CommonUrlBuilder, and parse maps the JSON reply into CommonResponse<RecommendMoviesBean> with
 * fastjson.
 */
package com.letv.tv.pay.model.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.log.Logger;
import com.letv.pay.model.http.CommonUrlBuilder;
import com.letv.pay.model.http.base.LetvBaseParameter;
import com.letv.pay.model.http.base.LetvHttpBaseUrlBuilder;
import com.letv.pay.model.http.base.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.pay.model.http.request.CommonHttpRequest;
import com.letv.tv.pay.model.RecommendMoviesBean;

/**
 * 推荐影片
 */
public class RecommendMoviesRequest extends CommonHttpRequest<RecommendMoviesBean> {

    public RecommendMoviesRequest(Context context, TaskCallBack back) {
        super(context, back);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        Logger.print("RecommendMoviesRequest", "RECOMMEND_MVOIES_URL");
        // The path starts with the tvserver prefix rather than the iptv prefix used by the cashier
        // requests.
        return new CommonUrlBuilder("tvserver/api/vip/v2/pay/status.json?", parameter);
    }

    @Override
    public CommonResponse<RecommendMoviesBean> parse(String result) throws Exception {
        return JSON.parseObject(result, new TypeReference<CommonResponse<RecommendMoviesBean>>() {
        });
    }

}
