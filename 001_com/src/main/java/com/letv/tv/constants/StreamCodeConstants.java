/*
 * Stream code strings for particular playback qualities, each with a short note on the quality it
 * names.
 */
package com.letv.tv.constants;

public class StreamCodeConstants {

    public static final String CODE_4K = "4k";// 4K
    public static final String CODE_1080P = "1080p6m";// 1080P超清
    public static final String CODE_3D_CHAO_QING = "3d720p";//3D超清
    public static final String CODE_DOLBY_CHAOQING = "720p_db"; //720P原生杜比
}
