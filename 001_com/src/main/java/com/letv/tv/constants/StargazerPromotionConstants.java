/*
 * Names each client promotion position with a string and builds comma-separated position lists.
 * PLAY_PROMOTIONS_POSIDS joins nine positions, from "common_player_pause_hy,quit,..." to
 * "common_detail_activity_v31_hy". HOME_PROMOTIONS_POSIDS puts five home and mine positions in
 * front of that text. HOME_PROMOTIONS_POSIDS_DEVICE_BIND then appends the bottom and VIP popup
 * pair taken from PROMOTIONS_POSIDS_DEVICE_BIND.
 */
package com.letv.tv.constants;

/**
 * Java rejects a forward reference to a static field by simple name, so each combined list must
 * stay below the lists it reads. Each combined list copies the source text through toString during
 * class initialisation. A later append to PLAY_PROMOTIONS_POSIDS, a StringBuffer that final does
 * not make immutable, therefore changes neither HOME list. For example, HOME_PROMOTIONS_POSIDS
 * begins "common_top_hy,home1,home2,home3,common_mine_hy,common_player_pause_hy,quit,...".
 */
public class StargazerPromotionConstants {

  /** 通用广告位 home1/home3---数据来源:apk 定制 */
  public static final String ACTIVITY_CLIENT_POSITION_HOME1 = "home1";
  /** 通用广告位 home2---数据来源:apk 定制 */
  public static final String ACTIVITY_CLIENT_POSITION_HOME2 = "home2";
  /** 通用广告位 home3---数据来源:apk 定制 */
  public static final String ACTIVITY_CLIENT_POSITION_HOME3 = "home3";
  /** 详情页会员特权广告位 */
  public static final String ACTIVITY_CLIENT_POSITION_DETAIL_VIP_BTN = "common_detail_vip_btn_hy";
  /** 详情页现金生活服务广告位 */
  public static final String ACTIVITY_CLIENT_POSITION_DETAIL_VIP2_BTN =
      "common_detail_activity_v31_hy";
  /** 插播广告位 */
  public static final String ACTIVITY_CLIENT_POSITION_JUMP_AD = "common_player_ad_hy";
  /** P页面通知位 悬浮文字动画广告位 */
  public static final String ACTIVITY_CLIENT_POSITION_NOTIFICATION = "common_V_No_Ju_hy";
  /** 播放暂停广告位 */
  public static final String ACTIVITY_CLIENT_POSITION_PAUSE = "common_player_pause_hy";
  /** 视频状态-退出广告 */
  public static final String ACTIVITY_CLIENT_POSITION_QUIT = "quit";
  /** 所有详情页试看入口广告位(包括三个页面) */
  public static final String ACTIVITY_CLIENT_POSITION_TOP_TRY = "common_player_trailer_hy";
  /** 播放高（高码率）广告位 */
  public static final String ACTIVITY_CLIENT_POSITION_HIGH_STREAM = "common_V_Hd_Ju_Ra_hy";
  /** 首页顶部推荐通用广告位 */
  public static final String ACTIVITY_CLIENT_POSITION_TOP = "common_top_hy";
  /** 底部通用广告位 */
  public static final String ACTIVITY_CLIENT_POSITION_BOTTOM = "common_AT_Un_Ad_hy";
  /** 专题广告位 */
  public static final String ACTIVITY_CLIENT_POSITION_WF_SUBJECT = "wf_subject";
  /** 会员优享popup广告位 */
  public static final String ACTIVITY_CLIENT_POSITION_VIP_RD = "common_vip_popup_hy";
  /** 服务端未知 */
  public static final String ACTIVITY_CLIENT_POSITION_NO_KNOW = "un_know_ju";
  /** 我的5 广告位 */
  public static final String ACTIVITY_CLIENT_POSITION_MINE5 = "mine5";
  /** 我的头图 */
  public static final String ACTIVITY_CLIENT_POSITION_MINE = "common_mine_hy";

  /** 请求播放组件所有广告位数据时 所需的广告位 通用广告位 */
  public static final StringBuffer PLAY_PROMOTIONS_POSIDS = new StringBuffer()
      .append(ACTIVITY_CLIENT_POSITION_PAUSE).append(",").append(ACTIVITY_CLIENT_POSITION_QUIT)
      .append(",").append(ACTIVITY_CLIENT_POSITION_TOP_TRY).append(",")
      .append(ACTIVITY_CLIENT_POSITION_JUMP_AD).append(",")
      .append(ACTIVITY_CLIENT_POSITION_HIGH_STREAM).append(",")
      .append(ACTIVITY_CLIENT_POSITION_MINE5).append(",")
      .append(ACTIVITY_CLIENT_POSITION_NO_KNOW).append(",")
      .append(ACTIVITY_CLIENT_POSITION_DETAIL_VIP_BTN).append(",")
      .append(ACTIVITY_CLIENT_POSITION_DETAIL_VIP2_BTN);

  /** 请求首页广告资源数据时所需要的广告位 */
  public static final StringBuffer HOME_PROMOTIONS_POSIDS =
      new StringBuffer().append(ACTIVITY_CLIENT_POSITION_TOP).append(",")
          .append(ACTIVITY_CLIENT_POSITION_HOME1).append(",")
          .append(ACTIVITY_CLIENT_POSITION_HOME2).append(",")
          .append(ACTIVITY_CLIENT_POSITION_HOME3).append(",")
          .append(ACTIVITY_CLIENT_POSITION_MINE).append(",")
          .append(PLAY_PROMOTIONS_POSIDS.toString());
  /** 用于会员绑定点击弹窗底部大图 */
  public static final StringBuffer PROMOTIONS_POSIDS_DEVICE_BIND =
      new StringBuffer().append(ACTIVITY_CLIENT_POSITION_BOTTOM).append(",")
          .append(ACTIVITY_CLIENT_POSITION_VIP_RD);

  /** 首页广告位加上会员绑定广告位 */
  public static final StringBuffer HOME_PROMOTIONS_POSIDS_DEVICE_BIND =
      new StringBuffer().append(HOME_PROMOTIONS_POSIDS.toString()).append(",")
          .append(PROMOTIONS_POSIDS_DEVICE_BIND.toString());
}
