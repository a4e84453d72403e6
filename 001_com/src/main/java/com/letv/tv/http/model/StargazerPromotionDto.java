/*
 * Wraps the list of StargazerPromotionModel entries; the list is stored and handed back by
 * reference and stays null until set.
 */
package com.letv.tv.http.model;

import com.letv.core.model.StargazerPromotionModel;

import java.util.List;

public class StargazerPromotionDto {
    private static final long serialVersionUID = -4508041989961580434L;
    
    private List<StargazerPromotionModel>  promotions;

    public List<StargazerPromotionModel> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<StargazerPromotionModel> promotions) {
        this.promotions = promotions;
    }
}
