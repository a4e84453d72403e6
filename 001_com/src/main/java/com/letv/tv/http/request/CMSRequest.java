/*
 * Requests the content of a channel data block and parses the JSON reply into
 * CommonResponse<CMSModel>.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.core.model.CMSModel;

/**CMS数据请求*/
public class CMSRequest extends LetvHttpCommonRequest<CMSModel>{
    public CMSRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 referenceBaseParameter) {
        // Unlike the topic favourite requests, no third builder argument is given, so
        // CommonUrlBuilder's two-argument form is used.
        HttpRequest baseUrlBuilder = new CommonUrlBuilder("/iptv/api/new/channel/data/block/content/get.json", referenceBaseParameter);
        return baseUrlBuilder;
    }

    @Override
    public LetvBaseBean<CMSModel> parse(String sourceData) {
        // This parse declares no checked exception, and the anonymous TypeReference keeps the
        // CMSModel type argument available to fastjson at runtime.
        return JSON.parseObject(sourceData, new TypeReference<CommonResponse<CMSModel>>(){});
    }
}
