package com.letv.tv.utils;

import com.letv.tv.LetvApp;

/**
 * Name: DimensUtils  GallaryFlowView中使用
 */
public class DimensUtils {
    /**
     * GALLERYFLOW_SINGLE_WIDTH TODO：(如直播的图片part1,part2)选中的gallaryFlow
     * Imageview 宽度
     */
    public static final int GALLERYFLOW_SINGLE_WIDTH = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(2131231001);
    /**
     * GALLERYFLOW_SINGLE_HEIGHT TODO：(如直播的图片part1,part2)选中的gallaryFlow
     * Imageview 高度
     */
    public static final int GALLERYFLOW_SINGLE_HEIGHT = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(2131230973);
    public static final int GALLERYFLOW_WIDTH = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(2131230989);
    public static final int CORNER_WIDTH = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(2131230770);
    /**
     * GALLERYFLOW_HEIGHT GallaryFlowItem Imageview 的高度 这个数值加上BOTTOM_HEIGHT即为GallaryFlowItem整个item的高度
     */
    public static final int GALLERYFLOW_HEIGHT = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(2131231029);
    /**
     * GallaryFlowItem非选中状态的边框宽度
     */
    public static final int BORDER_WIDTH = 0;
    /**
     * 选中item的底部高度
     */
    public static final int BOTTOM_HEIGHT = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(2131230731);
    /**
     * GALLERYFLOW_SINGLE_BOTTOM_HEIGHT TODO：（如直播的图片part1)与BOTTOM_HEIGHT取同一尺寸
     */
    public static final int GALLERYFLOW_SINGLE_BOTTOM_HEIGHT = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(2131230731);
    /**
     * 歌手页面歌手头像的宽度
     */
    public static final int SINGER_GALLERYFLOW_WIDHT = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(2131231058);
    /**
     * 歌手页面歌手头像的高度
     */
    public static final int SINGER_GALLERYFLOW_HEIGHT = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(2131231019);
    /**
     * LESS_GALLERYFLOW_PADDING TODO：栏目相关界面Gallery的载上下填充值
     */
    public static final int LESS_GALLERYFLOW_PADDING = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(2131230881);
    /**
     * SPORT_GALLERYFLOW_HEIGHT TODO：体育直播图片大小
     * (需确保图片大小和gallery_sport_item.xml里imgview大小一致)
     */
    public static final int SPORT_GALLERYFLOW_HEIGHT = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(2131230849);

}
