package com.letv.tv.statistic.model.external;

import com.letv.tv.detail.statistic.model.external.BaseExternalPo;

/**
 * Marker type; toString adds nothing beyond the parent output.
 */
public class SuperCinemaPo extends BaseExternalPo {

    private static final long serialVersionUID = -4201583057258718824L;

    @Override
    public String toString() {
        return super.toString();
    }
}
