/*
 * Subclass of BaseExternalPo with no fields of its own; its toString wraps the inherited text as
 * LeguidePo [...].
 */
package com.letv.tv.statistic.model.external;

import com.letv.tv.detail.statistic.model.external.BaseExternalPo;

public class LeguidePo extends BaseExternalPo {

    private static final long serialVersionUID = 173557317440723795L;

    @Override
    public String toString() {
        return "LeguidePo [" + super.toString() + "]";
    }
}
