/*
 * Holds two promotion slots, each a position id plus its VipPromotionInfo, and maps a
 * PlayerEnum.PromotionType to the slot that serves it.
 */
package com.letv.tv.control.letv.model;

import com.letv.core.stargazer.model.VipPromotionInfo;
import com.letv.tv.control.letv.callback.PlayerEnum;

public class PlayerPromotionInfo {

	public String topPosId; 
	public String adPosId;  

	public VipPromotionInfo topInfo;  
	public VipPromotionInfo adInfo;  

	/**
	 * VIDEO_TOP and VIDEO_TRY_LOOK both read topInfo, and VIDEO_AD reads adInfo. A null type, any
	 * other type or an unset slot gives null.
	 */
	public VipPromotionInfo getPromotionInfo(PlayerEnum.PromotionType type){
		VipPromotionInfo result = null;
		if(null == type){
			return result;
		}
		switch (type) {
		case VIDEO_TOP:
		case VIDEO_TRY_LOOK:
			result = topInfo;
			break;
		case VIDEO_AD:
			result = adInfo;
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Prints only the two position ids, not the promotion objects.
	 */
	@Override
	public String toString() {
		return "PlayerPromotionInfo{" +
				"topPosId='" + topPosId + '\'' +
				", adPosId='" + adPosId + '\'' +
				'}';
	}
}
