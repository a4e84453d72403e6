/*
 * Loads user-liked albums from a caller-supplied URL via the channel label URL builder and parses
 * them into a CommonListResponse of UserLikeAlbumModel. Its checkData is looser than the other
 * list requests here. It requires the data list to exist but lets an empty list through to the
 * base check.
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
import com.letv.tv.http.model.UserLikeAlbumModel;

public class ChannelUserLikeRequest extends LetvHttpCommonRequest<UserLikeAlbumModel> {
    /**
     * The caller-chosen URL, stored once and reused on each getRequestUrl call.
     */
    private final String url;

    public ChannelUserLikeRequest(Context context, TaskCallBack taskCallBack, String url) {
        super(context, taskCallBack);
        this.url = url;
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new ChannelLabelUrlBuilder(url, parameter);
    }

    @Override
    public LetvBaseBean<UserLikeAlbumModel> parse(String s) throws Exception {
        return JSON.parseObject(s, new TypeReference<CommonListResponse<UserLikeAlbumModel>>() {
        });
    }

    @Override
    protected boolean checkData(LetvBaseBean<UserLikeAlbumModel> bean) {
        CommonListResponse<UserLikeAlbumModel> t = (CommonListResponse) bean;
        // Data [] passes this test and goes on to super.checkData, while a reply with no data
        // field returns false.
        if (t == null || t.getData() == null) {
            return false;
        }
        return super.checkData(bean);
    }
}
