/*
 * Chooses how a search result's special topic opens: when StringUtils.equalsNull reports the
 * subject type as missing it always gets the TV strategy; otherwise the Lechild strategy is used
 * only when RotateIconTools.isCategoryLechild accepts the category and subcategory. The model must
 * be non-null, because getJumpTopicStrategy reads it directly.
 */
package com.letv.leso.common.jump.proxy;

import com.letv.core.utils.StringUtils;
import com.letv.leso.common.jump.strategy.IJumpSpecialTopic;
import com.letv.leso.common.jump.strategy.JumpLechildSpecialTopicStrategy;
import com.letv.leso.common.jump.strategy.JumpTVSpecialTopicStrategy;
import com.letv.leso.model.SearchResultModel;
import com.letv.leso.common.tools.RotateIconTools;

public class SpecialTopicProxy {
    private SearchResultModel model;

    public SpecialTopicProxy(SearchResultModel model) {
        this.model = model;
    }

    public IJumpSpecialTopic getJumpTopicStrategy() {
        if (StringUtils.equalsNull(model.getSubjectType())) {
            return new JumpTVSpecialTopicStrategy(model);
        } else {
            boolean isLechildCategory = RotateIconTools.isCategoryLechild(model.getCategoryId(), model.getSubCategory());
            return isLechildCategory ? new JumpLechildSpecialTopicStrategy(model):new JumpTVSpecialTopicStrategy(model);
        }
    }
}
