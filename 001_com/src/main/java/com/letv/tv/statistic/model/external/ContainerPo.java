/*
 * Subclass of BaseExternalPo with no fields of its own; its toString returns the inherited text
 * unchanged.
 */
package com.letv.tv.statistic.model.external;

import com.letv.tv.detail.statistic.model.external.BaseExternalPo;

public class ContainerPo extends BaseExternalPo {

    private static final long serialVersionUID = -3448562713101282172L;

    @Override
    public String toString() {
        return super.toString();
    }
}
