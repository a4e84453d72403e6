package com.letv.tv.menuview.listener;

/**
 * 菜单栏显示与关闭监听
 * OnMenuViewListener
 *
 */
public interface OnMenuViewListener {
    /** 菜单栏隐藏 */
    void onMenuViewHide();
    /** 菜单栏呼出 */
    void onMenuViewShow();
    
    /**
     * 菜单栏上条目选中响应事件
     * @param selectedViewCenterX x坐标轴
     * @param selectedViewCenterY y坐标轴
     * @param parentID 项目一级选项父ID
     * @param subItemID 项目二级选项子ID
     */
    void onMenuViewItemSelected(float selectedViewCenterX, float selectedViewCenterY, int parentID, int subItemID);
    
    /**
     * 菜单栏上条目选中响应事件
     * @param parentID 项目一级选项父ID
     * @param subItemID 项目二级选项子ID
     */
    void onMenuViewItemSelectedHandler(int parentID, int subItemID);
    
    /**
     * 菜单栏上条目点击响应事件
     * @param parentID 项目一级选项父ID
     * @param subItemID 项目二级选项子ID
     */
    void onMenuViewItemClicked(int parentID, int subItemID);
    
}
