/*
 * Requests the list of cloud groups from a fixed path and parses it into a CommonResponse holding
 * a CloudGroupListModel. Its parse and checkData logic matches CloudGroupTopRequest; only the path
 * differs. A reply passes only when both the bean and its data are present and the base check
 * agrees.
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
import com.letv.tv.http.model.CloudGroupListModel;

public class CloudGroupListRequest extends LetvHttpCommonRequest<CloudGroupListModel> {

    public CloudGroupListRequest(Context context, TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new CommonUrlBuilder("iptv/api/v2/cloud/groupList.json", parameter);
    }

    @Override
    public LetvBaseBean<CloudGroupListModel> parse(String s) throws Exception {
        return JSON.parseObject(s, new TypeReference<CommonResponse<CloudGroupListModel>>() {
        });
    }

    @Override
    protected boolean checkData(LetvBaseBean<CloudGroupListModel> bean) {
        // This raw cast relies on parse above always producing a CommonResponse.
        CommonResponse<CloudGroupListModel> t = (CommonResponse) bean;
        if (t == null) {
            return false;
        }
        // A missing data object returns false without consulting the base class. An empty group
        // list inside a present model is not caught at this level.
        if (t.getData() == null) {
            return false;
        }
        return super.checkData(bean);
    }
}
