/*
 * Plain int codes from 0 to 8 that label blocks of the detail page for reporting. Each constant
 * holds a distinct value, so the codes can be compared directly.
 */
package com.letv.search.plugin.report.detail;

public class ExternalDetailBlockType {
    public static final int TYPE_PLAY_BLOCK = 0;
    public static final int TYPE_EPISODES_BLOCK = 1;
    public static final int TYPE_STARS_BLOCK = 2;
    public static final int TYPE_HIGHLIGHTS_BLOCK = 3;
    public static final int TYPE_HOTSIMILAR_BLOCK = 4;
    public static final int TYPE_RECOMMEND_BLOCK = 5;
    public static final int TYPE_HOTFILM_BLOCK = 6;
    public static final int TYPE_ACITIVITY_EXPOSE = 7;
    public static final int TYPE_BRIEF_BLOCK = 8;
}
