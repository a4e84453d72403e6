/*
 * Fetches the child channel's main content list from a fixed path and parses it into a
 * CommonListResponse of ChildAlbumModel. checkData turns away a null bean and a missing or empty
 * data list, then returns the base class's result. Only replies with at least one album pass this
 * level of checking.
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
import com.letv.tv.http.model.ChildAlbumModel;

public class ChildMainContentRequest extends LetvHttpCommonRequest<ChildAlbumModel> {

    public ChildMainContentRequest(Context context,
                                   TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new CommonUrlBuilder("iptv/api/channel/list.json", parameter);
    }

    @Override
    protected LetvBaseBean<ChildAlbumModel> parse(String dataString) throws Exception {
        return JSON.parseObject(dataString, new TypeReference<CommonListResponse<ChildAlbumModel>>() {
        });
    }

    @Override
    protected boolean checkData(LetvBaseBean<ChildAlbumModel> bean) {
        CommonListResponse<ChildAlbumModel> t = (CommonListResponse) bean;
        if (t == null) {
            return false;
        }

        // getData is read only after the null bean check above. A list such as [] is rejected here
        // through isEmpty.
        if (t.getData() == null || t.getData().isEmpty()) {
            return false;
        }
        return super.checkData(bean);
    }

}
