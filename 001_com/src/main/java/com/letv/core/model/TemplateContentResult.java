/*
 * Carries one content block of a generic template response, mapped by fastjson from JSON keys that
 * differ from the Java field names. The block holds a title and icon, poster lists, a background
 * image, a detail object and a VIP promotion header.
 */
package com.letv.core.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.letv.core.stargazer.model.VipPromotionInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 通用模板内容接口
 */
public class TemplateContentResult implements Serializable {
    private static final long serialVersionUID = -3312921273473693888L;

    @JSONField(name = "contentType")
    public int templateSubId;//文档说content_type，实际是template_sub_id,注意下

    @JSONField(name = "contentStyle")
    public int templateId;

    public String contentTitle;
    public String contentIcon;
    public Object detailModel;

    @JSONField(name = "dataList")
    public List<PosterCard> mPosterCards;
    @JSONField(name = "backgroudPic")
    public String backgroundPic;
    @JSONField(name = "dynamicList")
    public List<PosterCard> dynamicList;
    @JSONField(name = "promotionDto")
    public VipPromotionInfo promotionDto;//会员头

    /**
     * Prefers the sub-template id, then the template id, and counts a value only when it is above
     * 1; otherwise the result is -1. Example: templateSubId 0 with templateId 5 gives 5, and both
     * at 1 give -1.
     */
    public int getContentStyle() {
        if (templateSubId > 1) {
            return templateSubId;
        } else if (templateId > 1) {
            return templateId;
        }
        return -1;
    }

    @Override
    public String toString() {
        return "TemplateContentResult{" +
                "templateSubId=" + templateSubId +
                ", templateId=" + templateId +
                ", contentTitle='" + contentTitle + '\'' +
                ", contentIcon='" + contentIcon + '\'' +
                ", mPosterCards=" + mPosterCards +
                ", backgroundPic='" + backgroundPic + '\'' +
                ", dynamicList=" + dynamicList +
                ", promotionDto=" + promotionDto +
                '}';
    }
}
