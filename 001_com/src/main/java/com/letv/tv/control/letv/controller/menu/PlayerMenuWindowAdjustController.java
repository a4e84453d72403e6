/*
 * Supplies menu column type 3, listing every LeAdjustType constant. The default item is the one
 * matching the stored default adjust type. A click applies the chosen adjustment through the
 * player control, and becomes the default only if that call reports success.
 */
package com.letv.tv.control.letv.controller.menu;

import com.letv.core.player.LeAdjustType;
import com.letv.core.player.LePlaySettingManager;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.controller.BasePlayerController;

import java.util.ArrayList;
import java.util.List;

public class PlayerMenuWindowAdjustController extends BasePlayerController {
    private IPlayerMenuBarControl mPlayerMenuBarControl;

    // 不会变
    private final int PlayerMenuType = 3;


    private List<MenuWindowAdjustItem> mMenuItemList = null;
    /**
     * Set only inside initMenuItemList. Until getList first runs, getDefIndex reports -1.
     */
    private MenuWindowAdjustItem defItem = null;


    private final IPlayerMenuCallback mPlayerMenuCallback = new IPlayerMenuCallback() {

        @Override
        public boolean shouldShown() {
            return true;
        }

        @Override
        public List getList() {
            if (null == mMenuItemList) {
                initMenuItemList();
            }
            return mMenuItemList;
        }

        @Override
        public int getDefIndex() {
            return (defItem != null) ? defItem.getIndex() : -1;
        }

        @Override
        public int getMenuIconResId(boolean forSelected) {
            return forSelected ? R.drawable.player_menu_column_icon_adjust_focused : R.drawable.player_menu_column_icon_adjust;
        }

        @Override
        public void onSelected(MenuBaseItem itemBase) {

        }

        @Override
        public void onClicked(MenuBaseItem menuItem) {
            MenuWindowAdjustItem item = (MenuWindowAdjustItem) menuItem;
            // A failed adjustment leaves the default highlight unchanged.
            if (getPlayerControl2().adjust(item.getAdjustType())) {
                defItem = item;
            }
        }

        @Override
        public boolean trySwitchMenuItem(MenuBaseItem menuItem) {
            // Every adjustment item is accepted.
            return true;
        }
    };

    @Override
    public void onControllerGetService() {
        super.onControllerGetService();
        mPlayerMenuBarControl = getControllerManager().getLocalService(IPlayerMenuBarControl.class);
    }

    @Override
    public void onControllerStart() {
        super.onControllerStart();
        mPlayerMenuBarControl.registerMenuCallback(PlayerMenuType, mPlayerMenuCallback);
    }

    private void initMenuItemList() {
        mMenuItemList = new ArrayList<MenuWindowAdjustItem>();
        final LeAdjustType[] configs = LeAdjustType.values();

        // Items follow the enum's declaration order. Each item's index is its position in that
        // order.
        int index = 0;
        for (LeAdjustType item : configs) {
            mMenuItemList.add(new MenuWindowAdjustItem(item, index++));
        }

        LeAdjustType def = LePlaySettingManager.getDefAdjustType();
        for (MenuWindowAdjustItem item : mMenuItemList) {
            // Matches by getType value rather than by enum identity.
            if (item.getAdjustType().getType() == def.getType()) {
                defItem = item;
                break;
            }
        }

        // With no match, the first item becomes the default.
        if (null == defItem) {
            defItem = mMenuItemList.get(0);
        }
    }
}
