/*
 * Statistic data object that adds to BaseExternalPo the id of the page an action started from,
 * kept as a plain string with a getter and setter.
 */
package com.letv.tv.statistic.model.external;

import com.letv.tv.detail.statistic.model.external.BaseExternalPo;

public class ActionPo extends BaseExternalPo {

    private static final long serialVersionUID = -2960038937008023198L;

    private String fromPageId;

    /**
     * @return fromPageId
     */
    public String getFromPageId() {
        return fromPageId;
    }

    /**
     * @param fromPageId
     */
    public void setFromPageId(String fromPageId) {
        this.fromPageId = fromPageId;
    }

    @Override
    public String toString() {
        // Prints fromPageId followed by the inherited toString output, wrapped in ActionPo{...}.
        return "ActionPo{" +
                "fromPageId=" + fromPageId +
                super.toString() +
                '}';
    }
}
