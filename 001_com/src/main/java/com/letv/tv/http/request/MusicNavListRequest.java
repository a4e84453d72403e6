/*
 * Loads the music channel category list from a fixed path into a CommonListResponse of
 * MusicNavListModel. Only parse and checkData are overridden, so the inherited parseData runs
 * parse, then this stricter check, and throws when the check fails.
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
import com.letv.tv.http.model.MusicNavListModel;

/**
 * 音乐频道分类数据请求
 */
public class MusicNavListRequest extends LetvHttpCommonRequest<MusicNavListModel> {

    public MusicNavListRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 builder) {
        return new CommonUrlBuilder("iptv/api/new/music/nav/list.json", builder);
    }

    @Override
    protected LetvBaseBean<MusicNavListModel> parse(String sourceData) throws Exception {
        return JSON.parseObject(sourceData, new TypeReference<CommonListResponse<MusicNavListModel>>() {
        });
    }

    @Override
    protected boolean checkData(LetvBaseBean<MusicNavListModel> data) {
        CommonListResponse<MusicNavListModel> dataModel = (CommonListResponse<MusicNavListModel>) data;
        // Example: a successful reply with a null list returns false, and parseData throws. A
        // failed reply that carries a list passes, because the default check lets failures
        // through.
        if (dataModel != null && dataModel.getData() != null) {
            return super.checkData(data);
        }
        return false;
    }

}
