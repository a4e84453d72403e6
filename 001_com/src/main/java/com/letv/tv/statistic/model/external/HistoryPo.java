/*
 * Subclass of BaseExternalPo with no fields of its own; its toString wraps the inherited text as
 * HistoryPo [...].
 */
package com.letv.tv.statistic.model.external;

import com.letv.tv.detail.statistic.model.external.BaseExternalPo;

public class HistoryPo extends BaseExternalPo {

    private static final long serialVersionUID = 2012431649910898625L;

    @Override
    public String toString() {
        return "HistoryPo [" + super.toString() + "]";
    }
}
