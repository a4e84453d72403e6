package com.letv.plugin.menuview.widget;

/**
 * The MenuView's listener on its pooled wheels: the entry a wheel comes to goes to the menu's
 * search callback, with the wheel's column.
 */
class ItemClickHandler {

    private final MenuView menuView;

    ItemClickHandler(MenuView menuView) {
        this.menuView = menuView;
    }

    /**
     * Called by MenuItemView each time it reaches an entry; content is null when the wheel has no
     * adapter.
     */
    final void onItemChanged(MenuItemView wheel, String content) {
        // Without a search callback the change is dropped.
        if (menuView.searchCallback != null) {
            menuView.searchCallback.onItemSelected(wheel, wheel.getId(), content);
        }
    }
}
