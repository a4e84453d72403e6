/*
 * Menu entry for the feedback menu. It is typed MENU_TYPE_FEEDBACK, and the tip text is its label.
 */
package com.letv.tv.control.letv.controller.menu;

import com.letv.tv.control.letv.base.PlayerMenuConfig;

public class MenuFeedbackItem implements MenuBaseItem {

    private final int menuType;
    private final String tip;
    private final int index;

    public MenuFeedbackItem(String tip, int index) {
        menuType = PlayerMenuConfig.MENU_TYPE_FEEDBACK;
        this.tip = tip;
        this.index = index;
    }

    @Override
    public int getMenuType() {
        return menuType;
    }

    @Override
    public String getShowName() {
        return tip;
    }

    @Override
    public int getIndex() {
        return index;
    }

    /**
     * Feedback entries always report 0, so they are never shown as member streams.
     */
    @Override
    public int getStreamVip() {
        return 0;
    }

}
