package com.letv.leso.common.search.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.dao.GlobalUrlConfig;
import com.letv.leso.common.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.common.http.request.LesoHttpCommonRequest;
import com.letv.leso.model.RecommendAlbum;

/**
 * 猜你喜欢接口: the albums recommended from the played videos.
 */
public class GuessYouLikeRequest extends LesoHttpCommonRequest<RecommendAlbum> {

    public GuessYouLikeRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        // The endpoint comes from GlobalUrlConfig; the parameters are the ones built by
        // GuessYouLikeParameter.
        return new CommonUrlBuilder(GlobalUrlConfig.GUESS_YOU_LIKE_BASE_URL, parameter);
    }

    @Override
    protected LetvBaseBean<RecommendAlbum> parseBean(String result) throws Exception {
        // The anonymous TypeReference keeps the generic type, so fastjson builds RecommendAlbum
        // entries rather than plain JSON objects. A parse failure is thrown to the base request.
        return JSON.parseObject(result, new TypeReference<CommonListResponse<RecommendAlbum>>() {
        });
    }
}
