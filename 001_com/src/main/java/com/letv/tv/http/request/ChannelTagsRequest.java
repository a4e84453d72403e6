/*
 * Requests the list of channel tags from a fixed path and parses it into a CommonListResponse of
 * ChannelTagModel. checkData rejects a null bean or a missing or empty data list. Otherwise it
 * returns the base class's verdict.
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
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.http.model.ChannelTagModel;

//analysis More channel
public class ChannelTagsRequest extends LetvHttpCommonRequest<ChannelTagModel> {

    public ChannelTagsRequest(Context context,
                              TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new CommonUrlBuilder("iptv/api/new/channel/list.json",
                parameter);
    }

    @Override
    public LetvBaseBean<ChannelTagModel> parse(String s) throws Exception {
        return JSON.parseObject(s, new TypeReference<CommonListResponse<ChannelTagModel>>() {
        });
    }

    @Override
    protected boolean checkData(LetvBaseBean<ChannelTagModel> bean) {
        CommonListResponse<ChannelTagModel> t = (CommonListResponse) bean;
        // The checks short-circuit left to right, so getData is read only once the bean is known
        // to be non-null. An empty list such as [] returns false.
        if (t == null || t.getData() == null || t.getData().size() == 0) {
            return false;
        }
        return super.checkData(bean);
    }

}
