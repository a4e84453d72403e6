package com.letv.plugin.menuview.widget;

import android.view.View;
import android.widget.LinearLayout;

import com.letv.tv.wheelsearch.callback.SearchCallback;

/**
 * A preview wheel that takes the focus becomes the MenuView's selected column; the column it left
 * is told to the search callback with its wheel's entry.
 */
class ItemFocusListener implements View.OnFocusChangeListener {

    private final MenuView menuView;
    private final SearchCallback searchCallback;

    ItemFocusListener(MenuView menuView, SearchCallback searchCallback) {
        this.menuView = menuView;
        this.searchCallback = searchCallback;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // A wheel sits inside a row of contentLayout, and that row's index is the column; it is -1
        // when the wheel's parent isn't one of those rows.
        int column = menuView.contentLayout.indexOfChild((View) view.getParent());
        // Losing focus, or focusing the column that is already selected, changes nothing.
        if (!hasFocus || column < 0 || column == menuView.selectedIndex) {
            return;
        }
        // The old column must be saved before selectedIndex is overwritten, because the callback
        // below reports it.
        menuView.previousIndex = menuView.selectedIndex;
        menuView.selectedIndex = column;
        menuView.invalidate();
        LinearLayout previousRow = (LinearLayout) menuView.contentLayout.getChildAt(menuView.previousIndex);
        if (searchCallback != null && previousRow != null) {
            // A row must keep its wheel as child 1, or this cast fails.
            MenuItemView previous = (MenuItemView) previousRow.getChildAt(1);
            searchCallback.onColumnChanged(menuView.previousIndex, previous.getCurrentIndex());
        }
    }
}
