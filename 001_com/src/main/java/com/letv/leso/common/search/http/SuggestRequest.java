package com.letv.leso.common.search.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.dao.GlobalUrlConfig;
import com.letv.leso.common.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.common.http.request.LesoHttpCommonRequest;
import com.letv.leso.common.search.model.ExpandPlugResponse;
import com.letv.leso.common.search.model.Suggestion;

/**
 * 搜索建议接口: the suggested names for the typed text, with the report block (plus).
 */
public class SuggestRequest extends LesoHttpCommonRequest<Suggestion> {

    public SuggestRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        // The endpoint comes from GlobalUrlConfig; the parameters are the ones built by
        // SuggestParameter.
        return new CommonUrlBuilder(GlobalUrlConfig.SUGGEST_BASE_URL, parameter);
    }

    @Override
    protected LetvBaseBean<Suggestion> parseBean(String result) throws Exception {
        // ExpandPlugResponse holds the Suggestion list together with the report block. The
        // anonymous TypeReference keeps the element type.
        return JSON.parseObject(result, new TypeReference<ExpandPlugResponse<Suggestion>>() {
        });
    }
}
