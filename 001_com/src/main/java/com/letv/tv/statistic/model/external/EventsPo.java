/*
 * Subclass of BaseExternalPo with no fields of its own; its toString wraps the inherited text as
 * EventsPo [...].
 */
package com.letv.tv.statistic.model.external;

import com.letv.tv.detail.statistic.model.external.BaseExternalPo;

public class EventsPo extends BaseExternalPo {

    private static final long serialVersionUID = -5769332184656585051L;

    @Override
    public String toString() {
        return "EventsPo [" + super.toString() + "]";
    }
}
