/*
 * Requests detail for a file in a cloud group from a fixed path and parses it into a
 * CommonResponse wrapping one CloudFileModel. checkData rejects a null bean or a reply without
 * data, then defers to the base check. The fields inside the model are not inspected here.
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
import com.letv.tv.http.model.CloudFileModel;

public class CloudFileDetailRequest extends LetvHttpCommonRequest<CloudFileModel> {

    public CloudFileDetailRequest(Context context, TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new CommonUrlBuilder("iptv/api/v2/cloud/groupFileInfo.json", parameter);
    }

    @Override
    public LetvBaseBean<CloudFileModel> parse(String s) throws Exception {
        return JSON.parseObject(s, new TypeReference<CommonResponse<CloudFileModel>>(){});
    }

    @Override
    protected boolean checkData(LetvBaseBean<CloudFileModel> bean) {
        // This raw cast relies on parse above always building a CommonResponse.
        CommonResponse<CloudFileModel> t = (CommonResponse) bean;
        if(t == null){
            return false;
        }
        // A reply whose data field is absent or null fails here even though the outer response
        // parsed.
        if(t.getData() == null){
            return false;
        }
        return super.checkData(bean);
    }
}
