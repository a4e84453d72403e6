/*
 * Fetches the list of category search types and parses it into a paged response of
 * CategorySearchModel.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.core.model.PageCommonResponse;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.tv.http.model.CategorySearchModel;

/**分类类目搜索请求*/
public class CategorySearchRequest extends LetvHttpCommonRequest<CategorySearchModel>{
    public CategorySearchRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 referenceBaseParameter) {
        CommonUrlBuilder baseUrlBuilder = new CommonUrlBuilder("iptv/api/v2/search/searchTypes.json", referenceBaseParameter);
        return baseUrlBuilder;
    }

    @Override
    public LetvBaseBean<CategorySearchModel> parse(String sourceData) throws Exception {
        // Unlike most requests here, the body is read as PageCommonResponse rather than
        // CommonResponse, with the anonymous TypeReference carrying that generic type to fastjson.
        // It is returned as a LetvBaseBean<CategorySearchModel>.
        return JSON.parseObject(sourceData, new TypeReference<PageCommonResponse<CategorySearchModel>>(){});
    }
}
