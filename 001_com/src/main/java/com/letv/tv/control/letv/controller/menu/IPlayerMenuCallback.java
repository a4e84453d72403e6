/*
 * What each menu supplies: its items, default index, icon and visibility, plus handlers for
 * clicks, selection and switch attempts.
 */
package com.letv.tv.control.letv.controller.menu;

import java.util.List;

public interface IPlayerMenuCallback<T extends MenuBaseItem> {
    boolean shouldShown();

    int getDefIndex();

    void onClicked(T itemClicked);

    void onSelected(T itemSelected);

    boolean trySwitchMenuItem(T item);

    List<T> getList();

    int getMenuIconResId(boolean focus);
}
