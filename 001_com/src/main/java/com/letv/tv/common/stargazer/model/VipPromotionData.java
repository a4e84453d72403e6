/*
 * Holds the parsed promotion payload as a list of VipPromotionInfo items, which fastjson fills
 * through setPromotions.
 */
package com.letv.tv.common.stargazer.model;

import com.letv.core.stargazer.model.VipPromotionInfo;

import java.util.List;

public class VipPromotionData {
    private List<VipPromotionInfo> promotions;

    public List<VipPromotionInfo> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<VipPromotionInfo> promotions) {
        this.promotions = promotions;
    }
}
