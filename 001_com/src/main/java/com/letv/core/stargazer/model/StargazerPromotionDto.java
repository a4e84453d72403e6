/*
 * Holds a list of StargazerPromotionModel entries behind a plain getter and setter; the list
 * reference is stored and returned as given, with no copy.
 */
package com.letv.core.stargazer.model;

import com.letv.core.model.StargazerPromotionModel;

import java.util.List;

public class StargazerPromotionDto
{
	/** serialVersionUID */
	private static final long serialVersionUID = -4508041989961580434L;

	private List<StargazerPromotionModel> promotions;

	public List<StargazerPromotionModel> getPromotions() {
		return promotions;
	}

	public void setPromotions(List<StargazerPromotionModel> promotions) {
		this.promotions = promotions;
	}

}
