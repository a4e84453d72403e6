/*
 * Loads a paged list of albums from a caller-chosen URL using the channel label URL builder. It
 * parses the reply into a PageCommonResponse of UserLikeAlbumModel items. checkData rejects a
 * reply with no items before deferring to the base check, so an empty page counts as bad data.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.model.PageCommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.http.builder.ChannelLabelUrlBuilder;
import com.letv.tv.http.model.UserLikeAlbumModel;

import java.util.List;

public class ChannelLabelRequest extends LetvHttpCommonRequest<UserLikeAlbumModel> {

    /**
     * Set once at construction and handed to the builder on every getRequestUrl call.
     */
    private final String url;

    public ChannelLabelRequest(Context context, TaskCallBack taskCallBack, String url) {
        super(context, taskCallBack);
        this.url = url;
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new ChannelLabelUrlBuilder(url, parameter);
    }

    @Override
    public LetvBaseBean<UserLikeAlbumModel> parse(String s) throws Exception {
        return JSON.parseObject(s, new TypeReference<PageCommonResponse<UserLikeAlbumModel>>() {
        });
    }

    @Override
    protected boolean checkData(LetvBaseBean<UserLikeAlbumModel> bean) {
        // The cast holds because parse above builds a PageCommonResponse. If parse changes type,
        // this line throws ClassCastException.
        PageCommonResponse<UserLikeAlbumModel> t = (PageCommonResponse<UserLikeAlbumModel>) bean;
        if (t == null) {
            return false;
        }
        List<UserLikeAlbumModel> items = t.getItems();
        // A reply with items [] returns false here, as does one whose items field is missing. Only
        // a list with at least one item reaches the base check.
        if (items == null || items.size() == 0) {
            return false;
        }
        return super.checkData(bean);
    }
}
