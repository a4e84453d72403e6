/*
 * Fetches the channel main page from a fixed path. It parses the reply into a result carrying a
 * list of ChannelMainBlockModel blocks plus an extra ChannelTagListModel. checkData accepts the
 * reply only when that extra part holds at least one tag, then defers to the base check; the block
 * list itself is not inspected. The class also answers true to the base class's
 * isNeedCheckCacheWithServer hook.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonListWithPlusResult;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.http.model.ChannelMainBlockModel;
import com.letv.tv.http.model.ChannelTagListModel;
import com.letv.tv.http.model.ChannelTagModel;

import java.util.List;

//analysis channel main page data
public class ChannelMainContentRequest extends LetvHttpCommonRequest<ChannelMainBlockModel> {

    public ChannelMainContentRequest(Context context,
                                     TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        String url = "iptv/api/new/channel/data/list.json";
        return new CommonUrlBuilder(url, parameter);
    }

    @Override
    public LetvBaseBean<ChannelMainBlockModel> parse(String s) {
        return JSON.parseObject(s, new TypeReference<CommonListWithPlusResult<ChannelMainBlockModel, ChannelTagListModel>>() {
        });
    }

    @Override
    protected boolean checkData(LetvBaseBean<ChannelMainBlockModel> bean) {
        // This is a raw cast to the two-typed result that parse builds, so it depends on parse
        // keeping that return type.
        CommonListWithPlusResult<ChannelMainBlockModel, ChannelTagListModel> t = (CommonListWithPlusResult) bean;
        if (t == null) {
            return false;
        }
        // The plus part carries the tags. A reply without it is rejected even if blocks are
        // present.
        ChannelTagListModel plus = t.getPlus();
        if (plus == null) {
            return false;
        }

        List<ChannelTagModel> tags = plus.getTags();
        // Plus with tags [] gives false, while tags with one entry passes on to super.checkData.
        if (tags == null || tags.size() == 0) {
            return false;
        }

        return super.checkData(bean);
    }

    @Override
    protected boolean isNeedCheckCacheWithServer() {
        // Returns true on every call regardless of parameters, so this request always gives the
        // base class a yes for cache checking with the server.
        return true;
    }
}
