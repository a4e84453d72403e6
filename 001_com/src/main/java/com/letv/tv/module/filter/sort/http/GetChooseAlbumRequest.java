/*
 * HTTP request for the search-types endpoint: getRequestUrl pairs a relative path with the
 * caller's parameters, and parse turns a JSON string into a PageCommonResponse of SortDataModel.
 */
package com.letv.tv.module.filter.sort.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.model.PageCommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.lib.core.http.HttpDynamicRequest;
import com.letv.lib.core.http.HttpDynamicUrlBuilder;
import com.letv.tv.module.filter.sort.http.model.SortDataModel;

public class GetChooseAlbumRequest extends HttpDynamicRequest
{

    public GetChooseAlbumRequest(Context mContext, TaskCallBack taskCallBack)
    {
        super(mContext, taskCallBack);
    }

    @SuppressWarnings("unchecked")
    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter)
    {
        // Only the relative path and the passed parameters go into the builder.
        return new HttpDynamicUrlBuilder("iptv/api/v2/search/searchTypes.json", parameter);
    }

    @Override
    protected LetvBaseBean parse(String json) throws Exception
    {
        // The empty anonymous subclass keeps the full generic type at runtime, so fastjson builds
        // SortDataModel objects instead of plain JSON maps.
        TypeReference<PageCommonResponse<SortDataModel>> type = new TypeReference<PageCommonResponse<SortDataModel>>()
        {
        };
        PageCommonResponse<SortDataModel> response = JSON.parseObject(json, type);
        return response;
    }

}
