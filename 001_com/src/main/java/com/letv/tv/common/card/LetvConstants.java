package com.letv.tv.common.card;

/**
 * Card constants; CornerIconType holds the server's corner icon codes (as TypeInfo.IconType and the
 * series lists compare them).
 */
public class LetvConstants {

    /**
     * The codes are strings, so compare them with equals: "13" marks a live item.
     */
    public static class CornerIconType {
        public static final String ICON_TYPE_VIP = "3";//会员
        public static final String ICON_TYPE_PREVIEW = "7";//预告
        public static final String ICON_TYPE_LIVE = "13";//直播
        public static final String ICON_TYPE_TVOD = "18";//单点付费
    }
}
