/*
 * Holds the channel id sent with a channel response; fastjson maps the JSON key channelId onto
 * contentId.
 */
package com.letv.tv.home.data.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HomeTabCodeIdResult implements Serializable {

    private static final long serialVersionUID = -3312921273473693888L;
    @JSONField(name = "channelId")
    public String contentId;
}
