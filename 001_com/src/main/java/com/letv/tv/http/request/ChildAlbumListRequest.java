/*
 * Loads a list of child albums from a caller-supplied URL through the channel label URL builder.
 * It parses the reply with the search result model types. checkData requires at least one item
 * before deferring to the base check. The class is the only request here that answers false to the
 * base class's isNeedIpPolling hook; the others keep the inherited answer.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.leso.model.SearchResultItemModel;
import com.letv.leso.model.SearchResultModel;
import com.letv.tv.http.builder.ChannelLabelUrlBuilder;

import java.util.List;

public class ChildAlbumListRequest extends LetvHttpCommonRequest<SearchResultModel> {

    private final String url;

    public ChildAlbumListRequest(Context context, TaskCallBack taskCallBack, String url) {
        super(context, taskCallBack);
        this.url = url;
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new ChannelLabelUrlBuilder(url, parameter);
    }

    @Override
    protected LetvBaseBean<SearchResultModel> parse(String dataString) throws Exception {
        return JSON.parseObject(dataString, new TypeReference<SearchResultItemModel<SearchResultModel>>() {
        });
    }

    @Override
    protected boolean checkData(LetvBaseBean<SearchResultModel> bean) {
        // The cast matches the SearchResultItemModel that parse builds. A bean of another type
        // would throw ClassCastException here.
        SearchResultItemModel<SearchResultModel> model = (SearchResultItemModel<SearchResultModel>) bean;
        if (model == null) {
            return false;
        }

        List<SearchResultModel> modelList = model.getItems();
        // Items [] or a missing items field returns false, while one or more results reach
        // super.checkData.
        if (modelList == null || modelList.isEmpty()) {
            return false;
        }

        return super.checkData(bean);
    }

    @Override
    protected boolean isNeedIpPolling() {
        // Returns false on every call, whatever the URL or parameters.
        return false;
    }
}
