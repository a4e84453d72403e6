/*
 * Holds the string and int code tables used to interpret content metadata, plus a helper that
 * picks from a list the charge entry for the current device type. ContentIconType compares
 * incoming icon-type and charge-flag strings against IconType and ChargeType with equals, so these
 * values must match the incoming codes exactly.
 */
package com.letv.tv.common.config;

import com.letv.core.http.bean.ChargeInfoModel;
import com.letv.core.utils.AppConfigUtils;

import java.util.List;

public class TypeInfo {
    /**
     * Scans in list order and returns the first entry whose devType equals
     * AppConfigUtils.getPDevType(); a null or empty list, or no match, returns null.
     */
    public static ChargeInfoModel getChargeInfoModel(List<ChargeInfoModel> chargeList){
        if(chargeList != null && chargeList.size() > 0){
            for(ChargeInfoModel chargeInfoModel : chargeList){
                if(AppConfigUtils.getPDevType() == chargeInfoModel.getDevType()){
                    return chargeInfoModel;
                }
            }
        }
        return null;
    }
    //推荐列表的类型
    public static class CategoryType {
        /**
         * Codes are mixed: some are String constants and others int, so a caller must compare each
         * with the matching type (equals for Strings, == for ints). COURSE here shares the value
         * "62" with IconType.COURSE.
         */
        public static final String MOVE = "1";//电影
        public static final String TV_SERIES = "2";//电视剧
        public static final String ENTERTAINMENT = "3";//娱乐
        public static final String SPORT = "4";//体育
        public static final String CARTOON = "5";//动漫
        public static final String ORIGINATE = "7";//原创
        public static final int FUNNY = 10;//搞笑
        public static final int MUSIC = 9;//音乐
        public static final int OTHER = 8;//其他
        public static final int CAR = 14;//汽车
        public static final int KE_JIAO = 12;//科教
        public static final int SHENG_HUO = 13;//生活
        public static final String VARIETY_SHOW = "11";//综艺

        public static final String FINANCE_ECONOMICS = "22";//财经
        public static final String PARENTING = "34";//育儿
        public static final String EDU = "1021";//教育

        public static final String DOCUMENTARY = "16";//纪录片
        public static final String COURSE = "62";//微课
        public static final String CONSULT = "1009";//资讯

        public static final int AD = 36;//广告
        public static final int SHOPPING = 39;//购物
        public static final int FENG_SHANG = 20;//风尚
        public static final int LETV_MADE = 19;//乐视自制
        public static final int GONG_KAI_KE = 17;//公开课
        public static final int HOTSPOT = 30;//热点
        public static final int QU_YI = 32;//趣艺
        public static final int XI_QU = 33;//戏曲
        public static final int TEACH_CHILD = 542015;//教育少儿

        public static final int TRAVEL = 23;//旅游
    }

    //收费类型
    public static class ChargeType {
        /**
         * ContentIconType tests only FREE; any other value, including null, counts as charged for
         * album badges.
         */
        public static final String CHARGE = "1";//收费
        public static final String FREE = "0";//免费
    }

    //一些IconType ,每种依据情况不足这么多，这里统一处理
    public static class IconType {
        /**
         * ContentIconType compares against these with equals: TVOD and COURSE both map to the paid
         * badge, and TRY_FREE and TRY_PLAY suppress the video badge.
         */
        public static final String VIP = "3";//VIP
        public static final String TVOD = "18";//付费
        public static final String TIME_FREE = "19";//限免
        public static final String VIP_HOME = "20";//VIP首映
        public static final String TVOD_COURSE = "21";//点播课程
        public static final String TRY_FREE = "22";//试看
        public static final String TRY_PLAY = "23";//试播
        public static final String ADVANCE_PLAY = "24";//超前点映
        public static final String COURSE = "62";//微课
        //清晰度
        public static final String K4 = "8";
        public static final String K2 = "9";
        public static final String P1080 = "10";
        public static final String DTS = "11";
        //直播
        public static final String LIVE = "13";
        public static final String HUAXU = "12";//华数

        public static final String D3 = "14";//3D
        public static final String DU = "15";//独播

        //领券
        public static final String CID = "16";
    }

    public static class SceneType {
        public static final int NORMAL = 0;//普通
        public static final int CHILD = 1;//儿童
    }
}
