package com.letv.tv.statistic.model.external;

import com.letv.tv.detail.statistic.model.external.BaseExternalPo;

/**
 * Marker type with no fields of its own; carries only the BaseExternalPo data.
 */
public class SpecialPo extends BaseExternalPo {

    private static final long serialVersionUID = 8950100465168145179L;

}
