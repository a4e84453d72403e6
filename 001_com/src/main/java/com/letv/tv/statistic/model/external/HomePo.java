/*
 * Subclass of BaseExternalPo with no fields of its own; its toString wraps the inherited text as
 * HomePo [...].
 */
package com.letv.tv.statistic.model.external;

import com.letv.tv.detail.statistic.model.external.BaseExternalPo;

public class HomePo extends BaseExternalPo {

    private static final long serialVersionUID = -108258305641435760L;

    @Override
    public String toString() {
        return "HomePo [" + super.toString() + "]";
    }
}
