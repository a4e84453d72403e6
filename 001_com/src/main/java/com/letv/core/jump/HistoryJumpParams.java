/*
 * Tells the history and favorites screen which tab to select; tabType stays TAB_TYPE_HISTORY (1)
 * unless setTabType changes it.
 */
package com.letv.core.jump;

/**
 * description: 历史收藏跳转参数
 */
public class HistoryJumpParams extends BaseJumpParams {

    public static final int TAB_TYPE_HISTORY = 1;
    public static final int TAB_TYPE_COLLECT = 2;
    private int tabType = TAB_TYPE_HISTORY;//选中tab index


    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }
}
