package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.bean.CommonResponse;
import com.letv.core.http.bean.LetvBaseBean;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.core.http.impl.LetvBaseParameter;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.tv.http.model.CMSModel;

/**CMS数据请求*/
public class CMSRequest extends LetvHttpCommonRequest<CMSModel>{
    public CMSRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    /**
     * The path starts with a slash, unlike the other dynamic paths, so joining it to the base
     * depends on how the builder handles that.
     */
    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter referenceBaseParameter) {
        LetvHttpBaseUrlBuilder baseUrlBuilder = new HttpDynamicUrlBuilder("/iptv/api/new/channel/data/block/content/get.json", referenceBaseParameter);
        return baseUrlBuilder;
    }

    /**
     * Unlike most parse methods here, this one declares no checked exception.
     */
    @Override
    public LetvBaseBean<CMSModel> parse(String sourceData) {
        return JSON.parseObject(sourceData, new TypeReference<CommonResponse<CMSModel>>(){});
    }
}
