/*
 * Loads more channel main-page blocks from a caller-supplied URL through the channel label URL
 * builder. It parses the reply into a CommonListResponse of ChannelMainBlockModel. checkData
 * treats a missing or empty block list as bad data and only otherwise defers to the base check.
 * Unlike ChannelLabelRequest, which reads paged items, it reads a flat data list.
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
import com.letv.tv.http.builder.ChannelLabelUrlBuilder;
import com.letv.tv.http.model.ChannelMainBlockModel;

import java.util.List;

public class ChannelMainMoreRequest extends LetvHttpCommonRequest<ChannelMainBlockModel> {
    /**
     * Set only in the constructor, so every getRequestUrl call builds from this same value.
     */
    private final String url;

    public ChannelMainMoreRequest(Context context,
                                  TaskCallBack taskCallBack, String url) {
        super(context, taskCallBack);
        this.url = url;
    }

    @Override
    public HttpRequest getRequestUrl(
            RequestParams2 parameter) {
        return new ChannelLabelUrlBuilder(url, parameter);
    }

    @Override
    public LetvBaseBean<ChannelMainBlockModel> parse(String s) throws Exception {
        return JSON.parseObject(s, new TypeReference<CommonListResponse<ChannelMainBlockModel>>() {
        });
    }

    @Override
    protected boolean checkData(LetvBaseBean<ChannelMainBlockModel> bean) {
        CommonListResponse<ChannelMainBlockModel> t = (CommonListResponse) bean;
        if (t == null) {
            return false;
        }

        // Data holding two blocks passes on to super.checkData, while data that is null or []
        // returns false.
        List<ChannelMainBlockModel> modelList = t.getData();
        if (modelList == null || modelList.size() == 0) {
            return false;
        }

        return super.checkData(bean);
    }
}
