/*
 * One content block of a channel page: style and type numbers, background picture, title and
 * poster cards, which fastjson reads through their JSONField names.
 */
package com.letv.tv.home.data.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class TemplateContentResult implements Serializable {

    private static final long serialVersionUID = -3312921273473693888L;

    //TemplateTypeValue
    @JSONField(name = "contentStyle")
    public int templateId;
    @JSONField(name = "backgroudPic")
    public String backgroundPic;
    @JSONField(name = "contentType")
    public int templateSubId;
    public String contentTitle;
    @JSONField(name = "dataList")
    public List<PosterCard> mPosterCards;

    /**
     * Picks the layout code, preferring the contentType value and then contentStyle, each used
     * only if greater than 1; otherwise -1. For example, contentType 1 with contentStyle 5 gives
     * 5, and both at 0 or 1 give -1.
     */
    public int getContentStyle() {
        if (templateSubId > 1) {
            return templateSubId;
        } else if(templateId > 1) {
            return templateId;
        }
        return -1;
    }

    @Override
    public String toString() {
        return "HomeContentResult{" +
                "templateId=" + templateId +
                ", contentTitle='" + contentTitle + '\'' +
                ", mPosterCards=" + mPosterCards +
                '}';
    }
}
