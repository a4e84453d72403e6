/*
 * Menu entry wrapping a LeAdjustType for the window-adjust menu. It is typed
 * MENU_TYPE_WINDOW_ADJUST, and its label comes from the adjust type.
 */
package com.letv.tv.control.letv.controller.menu;

import com.letv.core.player.LeAdjustType;
import com.letv.tv.control.letv.base.PlayerMenuConfig;

public class MenuWindowAdjustItem implements MenuBaseItem {

    private final int menuType;
    private final LeAdjustType adjustType;
    private final int index;

    public MenuWindowAdjustItem(LeAdjustType adjustType, int index) {
        this.menuType = PlayerMenuConfig.MENU_TYPE_WINDOW_ADJUST;
        this.adjustType = adjustType;
        this.index = index;
    }

    @Override
    public int getMenuType() {
        return menuType;
    }

    @Override
    public String getShowName() {
        return adjustType.getShowName();
    }

    @Override
    public int getIndex() {
        return index;
    }

    /**
     * Window-adjust entries always report 0, so none is marked as a member stream.
     */
    @Override
    public int getStreamVip() {
        return 0;
    }

    public LeAdjustType getAdjustType() {
        return adjustType;
    }
}
