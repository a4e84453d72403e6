/*
 * Maps promotion position names to fixed cps id strings. The constants hold the ids, and
 * getScpIdByPosition picks one by an exact, case-sensitive string match on the position. Every
 * position literal it tests is also declared in StargazerPromotionConstants.
 */
package com.letv.tv.constants;

import com.letv.core.log.Logger;

public class StargazerCpsIdConstants {

  public static final String CPSID_PLAYER_PAUSE = "1559018797431593";// 1所有播放器暂停界面
  public static final String CPSID_HOME1 = "2537333015691317";// 2首页一屏底部图片入口
  public static final String CPSID_HOME2 = "2569425162236486";// 3首页二屏免费专区入口，顶部推荐入口
  public static final String CPSID_TOP_TRY = "3712775678561011";// 4	所有详情页试看入口，包括三个详情页面（普通专辑详情页 c页，付费专辑详情页 pa页，直播（演唱会）详情页。
  public static final String CPSID_HIGH_STREAM = "4462949024352345";// 5	高码率和剧头试看陪跑推荐，包含切换高码率和剧头试看引导焦点
  public static final String CPSID_TOP = "4522576574904459";// 6	首页顶部推荐入口，我的页面顶部推荐入口
  public static final String CPSID_ALBUM_VIP_BTN = "4778120752753340";// 7详情页原有顶部VIP按钮入口
  public static final String CPSID_BOTTOM = "8449168825825649";// 8 飘图入口
  public static final String CPSID_JUMP_AD = "8387407950802167";// 10插播广告
  public static final String CPSID_WF_SUBJECT = "8086054694050905";// 专题广告位
  public static final String CPSID_P_NOTIFICATION = "7768179793026146";// 11P页面通知入口
  public static final String CPSID_ALBUM_VIP2_BTN = "7007189450989016";// 12详情页下方会员字幕按钮入口
  public static final String CPSID_HOME_VIP_RD = "3682566931078099";// 9会员优享推荐窗口
  public static final String CPSID_MINE5 = "5305857609144863";// 我的5标志下自定义广告位
  public static final String CPSID_MINE = "8423658970470350";// 我的头图

  /**
   * 根据广告位标示获取 cpsId
   */
  public static String getScpIdByPosition(String position) {
    // The result stays the empty string when no branch matches, so callers get "" rather than
    // null.
    String cpsId = "";
    // Calling equals on the literal means a null position fails every test and reaches the else
    // branch without throwing.
    if ("common_top_hy".equals(position)) {
      cpsId = CPSID_TOP;// 首页顶部推荐入口，我的页面顶部推荐入口
    } else if ("common_AT_Un_Ad_hy".equals(position)) {
      cpsId = CPSID_BOTTOM;// 飘图入口
    } else if ("common_player_trailer_hy".equals(position)) {
      cpsId = CPSID_TOP_TRY;// 所有详情页试看入口，包括三个详情页面（普通专辑详情页 c页，付费专辑详情页 pa页，直播（演唱会）详情页。
    } else if ("common_V_Hd_Ju_Ra_hy".equals(position)) {
      cpsId = CPSID_HIGH_STREAM;// 高码率和剧头试看陪跑推荐，包含切换高码率和剧头试看引导焦点
    } else if ("common_player_ad_hy".equals(position)) {
      cpsId = CPSID_JUMP_AD;// 插播广告
    } else if ("common_V_No_Ju_hy".equals(position)) {
      cpsId = CPSID_P_NOTIFICATION;// P页面通知入口
    } else if ("common_player_pause_hy".equals(position)) {
      cpsId = CPSID_PLAYER_PAUSE;// 所有播放器暂停界面
    } else if ("home1".equals(position) || "home3".equals(position)) {
      cpsId = CPSID_HOME1;
    } else if ("home2".equals(position)) {
      cpsId = CPSID_HOME2;// 首页二屏免费专区入口，顶部推荐入口
    } else if ("mine5".equals(position)) {
      cpsId = CPSID_MINE5;// 我的5标志下自定义广告位
    } else if ("common_mine_hy".equals(position)) {
      cpsId = CPSID_MINE;// 我的头图
    } else if ("common_detail_vip_btn_hy".equals(position)) {
      cpsId = CPSID_ALBUM_VIP_BTN;// 详情页原有顶部VIP按钮入口
    } else if ("common_detail_activity_v31_hy".equals(position)) {
      cpsId = CPSID_ALBUM_VIP2_BTN;// 详情页下方会员字幕按钮入口
    } else if ("wf_subject".equals(position)) {
      cpsId = CPSID_WF_SUBJECT;// 专题广告位
    } else if ("common_vip_popup_hy".equals(position)) {
      cpsId = CPSID_HOME_VIP_RD;// 会员优享推荐窗口
    } else {
      Logger.print("StargazerCpsIdConstants", "position:" + position + " 没有匹配到 scpId！");
    }
    return cpsId;
  }
}
