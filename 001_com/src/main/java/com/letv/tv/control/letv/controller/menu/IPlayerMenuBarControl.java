/*
 * Registers callbacks per menu type and resets a menu's default index.
 */
package com.letv.tv.control.letv.controller.menu;

public interface IPlayerMenuBarControl {
    void registerMenuCallback(int menuType, IPlayerMenuCallback callback);

    void resetDefItemIndex(int menuType);
}
