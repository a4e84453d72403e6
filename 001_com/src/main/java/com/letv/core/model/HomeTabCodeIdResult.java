/*
 * Holds one channel id read from JSON; fastjson maps the "channelId" key onto contentId.
 */
package com.letv.core.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HomeTabCodeIdResult implements Serializable {

    private static final long serialVersionUID = -3312921273473693888L;
    /**
     * 频道Id
     */
    @JSONField(name = "channelId")
    public String contentId;

}
