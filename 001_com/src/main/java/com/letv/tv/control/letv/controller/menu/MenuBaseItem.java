/*
 * One menu entry's type code, label, position and member-stream flag.
 */
package com.letv.tv.control.letv.controller.menu;

public interface MenuBaseItem {
    int getMenuType();

    String getShowName();

    int getIndex();

    int getStreamVip();
}
