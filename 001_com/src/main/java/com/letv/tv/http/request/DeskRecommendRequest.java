/*
 * Builds the request for the recommendpop endpoint under the VIP consume API and decodes its JSON
 * reply with fastjson into a CommonResponse carrying a DeskRecommendMode. No checkData override is
 * present, so the inherited validation applies to the parsed bean.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.http.model.DeskRecommendMode;

public class DeskRecommendRequest extends LetvHttpCommonRequest<DeskRecommendMode> {

    public DeskRecommendRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new CommonUrlBuilder("/iptv/api/new/vip/consume/recommendpop/get.json", parameter);
    }

    @Override
    protected LetvBaseBean<DeskRecommendMode> parse(String data) {
        // Unlike most parse methods here it declares no checked exception; fastjson decode
        // failures surface as unchecked exceptions.
        return JSON.parseObject(data, new TypeReference<CommonResponse<DeskRecommendMode>>(){});
    }

}
