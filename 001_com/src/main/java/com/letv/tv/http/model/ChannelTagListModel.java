/*
 * Wraps a list of ChannelTagModel read from the JSON key channelList and exposed under the name
 * tags; it is null until set.
 */
package com.letv.tv.http.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Channel tag list model
 */
public class ChannelTagListModel {

    @JSONField(name = "channelList")
    private List<ChannelTagModel> tags;

    public List<ChannelTagModel> getTags() {
        return tags;
    }

    public void setTags(List<ChannelTagModel> tags) {
        this.tags = tags;
    }
}
