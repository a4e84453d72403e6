/*
 * Fetches a page of CategorySearchModel from a path the caller sets and parses it into a
 * PageCommonResponse. baseUrl must be set through setBaseUrl before the URL is built. The
 * checkData override adds only a null test ahead of the default check.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.model.PageCommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.http.model.CategorySearchModel;

public class MusicListRequest extends LetvHttpCommonRequest<CategorySearchModel> {

    /**
     * Endpoint path, null until setBaseUrl is called.
     */
    private String baseUrl;

    public MusicListRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 builder) {
        return new CommonUrlBuilder(baseUrl, builder);
    }

    @Override
    protected LetvBaseBean<CategorySearchModel> parse(String sourceData) throws Exception {
        return JSON.parseObject(sourceData, new TypeReference<PageCommonResponse<CategorySearchModel>>() {
        });
    }

    @Override
    protected boolean checkData(LetvBaseBean<CategorySearchModel> data) {
        // The cast does not change the test: a null bean returns false, just as the default check
        // would. Otherwise the default rule decides, so unlike the list requests no list is
        // required.
        if ((PageCommonResponse<CategorySearchModel>) data == null) {
            return false;
        }
        return super.checkData(data);
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
