/*
 * String codes for the charge status and icon type that come with album and video data.
 * ContentIconType compares the icon codes with equals to choose a badge.
 */
package com.letv.core.constants;

public class TypeInfo {
    public static class ChargeType {
        /**
         * "0" matches the isCharge check in ContentIconType.getAlbumIconType, which suppresses any
         * album badge.
         */
        public final static String FREE = "0";
        public final static String CHARGE = "1";
    }

    /**
     * CID, PREVIEW and VIP_HOME are not checked by ContentIconType. On the album path any of them
     * becomes a VIP badge, while on the video path they give no badge.
     */
    public static class IconType {
        /** 专题 */
        public static final String SPECIAL = "6";
        /** TV轮播图标 */
        public static final String CID = "16";
        /** 试看 */
        public static final String TRY_FREE = "22";// 试看,浅蓝色
        /** 普通试看 */
        public static final String TRY_PLAY = "23";// 试看,浅蓝色
        /** 超前点播icon "24" */
        public static final String ADVANCE_PLAY = "24";
        /** 会员用券 */
        public static final String TICKET = "30";
        /** VIP */
        public static final String VIP = "3";
        /** 预告 */
        public static final String PREVIEW = "7";
        /** VIP频道 */
        public static final String VIP_HOME = "20";
        /** 付费点播、教育课程按次转点播 */
        public static final String TVOD = "18";
        /** 课程 */
        public static final String COURSE = "62";
    }
}
