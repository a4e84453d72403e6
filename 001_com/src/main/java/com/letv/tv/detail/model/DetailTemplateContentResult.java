/*
 * Content block of a detail page as deserialized by fastjson. The JSONField annotations map
 * "contentStyle", "contentType", "backgroudPic" and "dataList" onto the fields. getContentStyle
 * decides which of the two style numbers applies.
 */
package com.letv.tv.detail.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.letv.tv.home.data.model.PosterCard;

import java.io.Serializable;
import java.util.List;

/**
 * 详情页内容模板数据
 */
public class DetailTemplateContentResult implements Serializable {
    private static final long serialVersionUID = -3312921273473693888L;

    //模板类型，-1 不做处理
    @JSONField(name = "contentStyle")
    public int templateId;
    //模板子类型
    @JSONField(name = "contentType")
    public int templateSubId;

    // 内容标题
    public String contentTitle;

    @JSONField(name = "backgroudPic")
    public String backgroundPic;

    @JSONField(name = "dataList")
    public List<PosterCard> mPosterCards;

    public Object detailModel;

    /**
     * Prefers the sub id over the main id, and only values above 1 count. Examples: templateSubId
     * 1 with templateId 5 gives 5, and both at 1 give -1.
     */
    public int getContentStyle() {
        if (templateSubId > 1) {
            return templateSubId;
        } else if (templateId > 1) {
            return templateId;
        }
        return -1;
    }

    /**
     * Labels itself "HomeContentResult" and prints only templateId, contentTitle and the poster
     * list.
     */
    @Override
    public String toString() {
        return "HomeContentResult{" +
                "templateId=" + templateId +
                ", contentTitle='" + contentTitle + '\'' +
                ", mPosterCards=" + mPosterCards +
                '}';
    }
}
