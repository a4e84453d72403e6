/*
 * Holds a list of VipPromotionInfo entries; the setter stores the reference as given and the
 * getter returns it, possibly null.
 */
package com.letv.core.stargazer.model;

import java.util.List;

public class VipPromotionData
{
	private List<VipPromotionInfo> promotions;
	
	public List<VipPromotionInfo> getPromotions()
	{
		return promotions;
	}

	public void setPromotions(List<VipPromotionInfo> promotions)
	{
		this.promotions = promotions;
	}
	
	
	
	
}
