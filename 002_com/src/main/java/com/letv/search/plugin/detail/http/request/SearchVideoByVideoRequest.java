/*
 * Fetches albums similar to a given album from the new search similar endpoint and returns them as
 * a CommonResponse whose data is an ArrayList of SearchVideoByVideoModel. getRequestUrl pairs the
 * path with the caller's parameters. parseData converts the JSON body with its nested generic type
 * preserved.
 */
package com.letv.search.plugin.detail.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.search.plugin.detail.model.SearchVideoByVideoModel;
import com.letv.search.plugin.http.builder.CommonUrlBuilder;
import com.letv.search.plugin.http.request.LetvHttpCommonRequest;

import java.util.ArrayList;

public class SearchVideoByVideoRequest extends LetvHttpCommonRequest<ArrayList<SearchVideoByVideoModel>> {

    public SearchVideoByVideoRequest(Context context, ResponseCallback responseCallback) {
        super(context, responseCallback);
    }

    /**
     * The path sits under iptv/api/new rather than iptv/api/v2, as the other search paths do. The
     * query values still come entirely from requestParams.
     */
    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestParams) {
        return new CommonUrlBuilder("iptv/api/new/search/album/similar.json?", requestParams);
    }

    /**
     * The anonymous TypeReference keeps both the list type and its element type at runtime, so
     * each entry is built as a SearchVideoByVideoModel.
     */
    @Override
    public LetvBaseBean<ArrayList<SearchVideoByVideoModel>> parseData(String content) {
        return JSON.parseObject(content, new TypeReference<CommonResponse<ArrayList<SearchVideoByVideoModel>>>() {
        });
    }

}
