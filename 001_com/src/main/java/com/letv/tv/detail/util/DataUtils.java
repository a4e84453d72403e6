/*
 * Builds the header item for the vertical detail page from a detail model and an optional
 * recommend result, and defines the style codes that such items are tagged with.
 */
package com.letv.tv.detail.util;

import com.letv.core.model.BaseVerticalDetailModel;
import com.letv.core.model.DetailModel;
import com.letv.core.model.ItemHeaderModel;
import com.letv.core.model.MoreRecommendModel;
import com.letv.core.model.VerticalDetailRecommendResult;

public class DataUtils{

    /**
     * Template style codes for detail items; of these, only STYLE_HEADER is used in this class.
     */
    public interface VerticalDetail {
        /**
         * 详情页面头部输出信息
         */
        public static final String STYLE_HEADER = "s1000";

        /**
         * 图片资源列表
         */
        public static final String STYLE_IMAGE_LIST_1 = "s1001";

        /**
         * 图片资源列表
         */
        public static final String STYLE_IMAGE_LIST_2 = "s1002";

        /**
         * 图片资源列表
         */
        public static final String STYLE_IMAGE_LIST_3 = "s1003";

        /**
         * 图片资源列表
         */
        public static final String STYLE_IMAGE_LIST_4 = "s1004";

        public static final String STYLE_VIDEO_SERIES = "s1008";
    }

    /**
     * Always returns a new ItemHeaderModel fixed to the header style, module and section names,
     * with the given detail model set as passed, null included.
     */
    public static BaseVerticalDetailModel convertHeader(DetailModel vricaldetailModel, VerticalDetailRecommendResult verticalDetailRecommendResult){
        ItemHeaderModel itemHeaderModel = new ItemHeaderModel();
        itemHeaderModel.setTemplateId(VerticalDetail.STYLE_HEADER);
        itemHeaderModel.setModuleName("module_header");
        itemHeaderModel.setSectionName("header");
        itemHeaderModel.setDetailModel(vricaldetailModel);
        // A null recommend result leaves the more-recommend model unset; otherwise its tags, big
        // image, favourite status, VIP tip and image are passed into a new MoreRecommendModel.
        if(verticalDetailRecommendResult != null){
            itemHeaderModel.setMoreRecommendModel(new MoreRecommendModel(verticalDetailRecommendResult.tags, verticalDetailRecommendResult.bigImg
                    , verticalDetailRecommendResult.favStatus, verticalDetailRecommendResult.vipTip, verticalDetailRecommendResult.img));
        }
        return itemHeaderModel;
    }
}
