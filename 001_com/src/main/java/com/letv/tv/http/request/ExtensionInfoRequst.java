/*
 * Loads the channel data list through the static URL builder and decodes it with fastjson into a
 * CommonListResponse of ExtensionModel. It extends the static request base. Rather than parse, it
 * overrides parseData, the same hook DiscoveryInfoRequest uses.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.http.builder.StaticUrlBuilder;
import com.letv.tv.http.model.ExtensionModel;

public class ExtensionInfoRequst extends LetvHttpStaticRequest<ExtensionModel> {

    public ExtensionInfoRequst(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new StaticUrlBuilder("iptv/api/new/channel/data/list.json", parameter);
    }

    @Override
    public LetvBaseBean<ExtensionModel> parseData(String sourceData) throws Exception {
        // The list wrapper reads the reply's data as many ExtensionModel entries; a reply shaped
        // as a single object would not fit this type.
        CommonListResponse<ExtensionModel> response = JSON.parseObject(sourceData,
                new TypeReference<CommonListResponse<ExtensionModel>>(){});
        return response;
    }

}
