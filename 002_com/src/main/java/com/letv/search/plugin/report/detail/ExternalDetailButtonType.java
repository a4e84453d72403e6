/*
 * Plain int codes for detail-page buttons and click areas, split into two ranges: 1 to 6, and 11
 * to 21 for the constants ending in BTN or BIN.
 */
package com.letv.search.plugin.report.detail;

public class ExternalDetailButtonType {
    public static final int TYPE_PLAY = 1;
    public static final int MUTI_SCREEN = 2;
    
    public static final int TYPE_PLAY_SRC = 3;
    public static final int TYPE_SEARCH_BY = 4;
    
    public static final int TYPE_BRIEF = 5;
    public static final int TYPE_DEFINITION = 6;

    /**
     * This range starts at 11, so its values never collide with the 1 to 6 codes above.
     */
    public static final int TYPE_PLAY_BTN = 11;
    public static final int TYPE_PLAY_SRC_BTN = 12;
    public static final int TYPE_BRIEF_BTN = 13;
    public static final int TYPE_EPISODES_BTN = 14;
    public static final int TYPE_STARS_BTN = 15;
    public static final int TYPE_RECOMMEND_BTN = 16;
    public static final int TYPE_HIGHLIGHTS_BTN = 17;    
    
    public static final int TYPE_PLAY_SRC_SELECT_BTN = 18;
    public static final int TYPE_VIP_BTN = 19;
    
    public static final int TYPE_HOTSIMILAR_BIN = 20;
    public static final int TYPE_HOTFILM_BIN = 21;
}
