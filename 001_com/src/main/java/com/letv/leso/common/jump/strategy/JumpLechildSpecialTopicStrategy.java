/*
 * Jumps to a Lechild special topic for a search result, turning the model's subject type string
 * into an int before handing it, with the aid, to LesoCommonJumpUtils.
 */
package com.letv.leso.common.jump.strategy;

import com.letv.leso.common.jump.LesoCommonJumpUtils;
import com.letv.leso.model.SearchResultModel;

public class JumpLechildSpecialTopicStrategy implements IJumpSpecialTopic{

    private SearchResultModel model;

    public JumpLechildSpecialTopicStrategy(SearchResultModel model) {
        this.model = model;
    }
    @Override
    public void jumpToSpecialTopic() {
        if (model != null) {
            try {
                // A subject type that is null or not a plain integer throws here, so the jump is
                // skipped and only a stack trace is printed.
                int type = Integer.parseInt(model.getSubjectType());
                LesoCommonJumpUtils.jumpToLechildSpecialTopic(model.getAid(), type);
            }catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
        }
    }
}
