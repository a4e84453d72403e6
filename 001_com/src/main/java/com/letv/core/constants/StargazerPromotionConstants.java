/*
 * Position keys for the promotion slots in the player and detail pages. They are also joined into
 * one comma-separated list for requests that ask for all slots at once.
 */
package com.letv.core.constants;

public class StargazerPromotionConstants {

    public final static String ACTIVITY_CLIENT_POSITION_HIGH_STREAM = "common_V_Hd_Ju_Ra_hy";//高码流投放广告的广告位
    public final static String ACTIVITY_CLIENT_POSITION_PAUSE = "common_player_pause_hy";//暂停播放广告位
    public final static String ACTIVITY_CLIENT_POSITION_JUMP_AD = "common_player_ad_hy";//播放前广告位
    public final static String ACTIVITY_CLIENT_POSITION_TOP_TRY = "common_player_trailer_hy";//试看高码流广告位
    //即将包月, 详情页上部（右）
    public final static String ACTIVITY_CLIENT_POSITION_DETAIL_VIP_BTN = "common_detail_vip_btn_hy";
    //详情页同时出现开通会员和VIP按钮2.0 版本
    public final static String ACTIVITY_CLIENT_POSITION_DETAIL_VIP2_BTN = "common_detail_activity_v31_hy";

    /**
     * Built once, when the class initializes, in the order pause, top try, jump ad, high stream,
     * detail vip, detail vip2. The result is
     * "common_player_pause_hy,common_player_trailer_hy,common_player_ad_hy,common_V_Hd_Ju_Ra_hy,common_detail_vip_btn_hy,common_detail_activity_v31_hy",
     * with no trailing comma.
     */
    public final static StringBuffer PLAY_PROMOTIONS_POSIDS = new StringBuffer().append(ACTIVITY_CLIENT_POSITION_PAUSE).append(",")
    		.append(ACTIVITY_CLIENT_POSITION_TOP_TRY).append(",")
            .append(ACTIVITY_CLIENT_POSITION_JUMP_AD).append(",")
            .append(ACTIVITY_CLIENT_POSITION_HIGH_STREAM).append(",")
            .append(ACTIVITY_CLIENT_POSITION_DETAIL_VIP_BTN).append(",")
            .append(ACTIVITY_CLIENT_POSITION_DETAIL_VIP2_BTN);
}
