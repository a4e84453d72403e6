/*
 * Turns a promotion position key from StargazerPromotionConstants into its fixed promotion id.
 * getScpIdByPosition compares each known key against the argument in an if/else chain. Because the
 * constant is always on the left of equals, a null position does not throw and reaches the
 * fallback.
 */
package com.letv.core.constants;

import com.letv.core.log.Logger;

public class StargazerCpsIdConstants {
	// 顶部试看广告
	public final static String CPSID_TOP_TRY = "3712775678561011";
	// 高码率广告
	public final static String CPSID_HIGH_STREAM = "4462949024352345";
	// 跳过片花广告
	public final static String CPSID_JUMP_AD = "8387407950802167";
	// 暂停播放广告
	public final static String CPSID_PLAYER_PAUSE = "1559018797431593";
	// 详情页VIP按钮（点击观看）
	public final static String CPSID_ALBUM_VIP_BTN = "4778120752753340";
	// 详情页同时出现开通会员和VIP按钮2.0
	public final static String CPSID_ALBUM_VIP2_BTN = "7007189450989016";
	
	/**
	 * For example, "common_player_pause_hy" returns CPSID_PLAYER_PAUSE. Each of the six positions
	 * in PLAY_PROMOTIONS_POSIDS has a branch here, so a new position needs a branch added as well.
	 */
	public static String getScpIdByPosition(String activityPosition) {
	    String scpId = "";
	    if(StargazerPromotionConstants.ACTIVITY_CLIENT_POSITION_TOP_TRY.equals(activityPosition)) {
	        scpId = CPSID_TOP_TRY;
	    } else if (StargazerPromotionConstants.ACTIVITY_CLIENT_POSITION_HIGH_STREAM.equals(activityPosition)) {
	        scpId = CPSID_HIGH_STREAM;
	    } else if (StargazerPromotionConstants.ACTIVITY_CLIENT_POSITION_JUMP_AD.equals(activityPosition)) {
	        scpId = CPSID_JUMP_AD;
	    } else if (StargazerPromotionConstants.ACTIVITY_CLIENT_POSITION_PAUSE.equals(activityPosition)) {
	        scpId = CPSID_PLAYER_PAUSE;
	    } else if (StargazerPromotionConstants.ACTIVITY_CLIENT_POSITION_DETAIL_VIP_BTN.equals(activityPosition)) {
	        scpId = CPSID_ALBUM_VIP_BTN;
	    } else if (StargazerPromotionConstants.ACTIVITY_CLIENT_POSITION_DETAIL_VIP2_BTN.equals(activityPosition)) {
	        scpId = CPSID_ALBUM_VIP2_BTN;
	    } else {
	        scpId = "";
	        // Unmatched positions, including null (printed as "null"), are logged, and the method
	        // returns "". Callers must treat the empty string as "no id".
	        Logger.print("StargazerCpsIdConstants", "position:" + activityPosition + " 没有匹配到 scpId！");
	    }
	    return scpId;
	}
}
