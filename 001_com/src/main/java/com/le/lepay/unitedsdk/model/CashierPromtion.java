/*
 * Bundles a CashierInfo with CMS data and a list of promotions into one serializable bean. It
 * derives nothing and only stores and returns the references, so the list can hold several
 * promotions where CashierInfo keeps one.
 */
package com.le.lepay.unitedsdk.model;

import java.io.Serializable;
import java.util.List;

public class CashierPromtion implements Serializable {
    private CmsData cmsData;
    private CashierInfo data;
    private List<StargazerPromotion> promotions;


    public CmsData getCmsData() {
        return cmsData;
    }

    public CashierInfo getData() {
        return data;
    }

    public List<StargazerPromotion> getPromotions() {
        return promotions;
    }

    public void setCmsData(CmsData cmsData) {
        this.cmsData = cmsData;
    }

    public void setData(CashierInfo data) {
        this.data = data;
    }

    public void setPromotions(List<StargazerPromotion> promotions) {
        this.promotions = promotions;
    }
}
