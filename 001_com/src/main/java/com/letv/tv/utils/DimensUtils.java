/*
 * Pixel sizes for the gallery flow views, read once from app resources when the class is first
 * loaded. LetvApp.LetvAppContext must already be set by then; otherwise the static initializer
 * fails and the class cannot be used. getDimensionPixelSize converts each dimen resource to whole
 * pixels for the current screen density. After loading, the values are fixed and do not follow
 * later configuration changes.
 */
package com.letv.tv.utils;

import com.letv.tv.LetvApp;
import com.letv.tv.R;

/**
 * Name: DimensUtils  GallaryFlowView中使用
 */
public class DimensUtils {
    /**
     * GALLERYFLOW_SINGLE_WIDTH TODO：(如直播的图片part1,part2)选中的gallaryFlow
     * Imageview 宽度
     */
    public static final int GALLERYFLOW_SINGLE_WIDTH = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(R.dimen.galleryflow_single_width);
    /**
     * GALLERYFLOW_SINGLE_HEIGHT TODO：(如直播的图片part1,part2)选中的gallaryFlow
     * Imageview 高度
     */
    public static final int GALLERYFLOW_SINGLE_HEIGHT = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(R.dimen.galleryflow_single_height);
    /**
     * Width of an item in the usual gallery flow, the counterpart of GALLERYFLOW_HEIGHT below.
     */
    public static final int GALLERYFLOW_WIDTH = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(R.dimen.galleryflow_width);
    /**
     * Corner size in pixels for gallery flow items, taken from its own dimen resource.
     */
    public static final int CORNER_WIDTH = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(R.dimen.galleryflow_corner_width);
    /**
     * GALLERYFLOW_HEIGHT GallaryFlowItem Imageview 的高度 这个数值加上BOTTOM_HEIGHT即为GallaryFlowItem整个item的高度
     */
    public static final int GALLERYFLOW_HEIGHT = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(R.dimen.galleryflow_height);
    /**
     * GallaryFlowItem非选中状态的边框宽度
     */
    public static final int BORDER_WIDTH = 0;
    /**
     * 选中item的底部高度
     */
    public static final int BOTTOM_HEIGHT = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(R.dimen.galleryflow_bottom_height);
    /**
     * GALLERYFLOW_SINGLE_BOTTOM_HEIGHT TODO：（如直播的图片part1)与BOTTOM_HEIGHT取同一尺寸
     */
    public static final int GALLERYFLOW_SINGLE_BOTTOM_HEIGHT = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(R.dimen.galleryflow_bottom_height);
    /**
     * 歌手页面歌手头像的宽度
     */
    public static final int SINGER_GALLERYFLOW_WIDHT = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(R.dimen.singer_galleryflow_width);
    /**
     * 歌手页面歌手头像的高度
     */
    public static final int SINGER_GALLERYFLOW_HEIGHT = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(R.dimen.singer_galleryflow_height);
    /**
     * LESS_GALLERYFLOW_PADDING TODO：栏目相关界面Gallery的载上下填充值
     */
    public static final int LESS_GALLERYFLOW_PADDING = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(R.dimen.less_galleryflow_padding);
    /**
     * SPORT_GALLERYFLOW_HEIGHT TODO：体育直播图片大小
     * (需确保图片大小和gallery_sport_item.xml里imgview大小一致)
     */
    public static final int SPORT_GALLERYFLOW_HEIGHT = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(R.dimen.sport_galleryflow_height);

}
