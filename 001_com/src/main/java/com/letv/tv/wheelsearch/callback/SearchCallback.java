package com.letv.tv.wheelsearch.callback;

import com.letv.plugin.menuview.widget.MenuItemView;

/**
 * What the wheel search hears from its menu of wheels (MenuView): an entry chosen on a wheel, the
 * selection leaving a column, a column closed, and a message to show.
 */
public interface SearchCallback {

    /** The wheel of column {@code column} now stands on an entry with this text. */
    void onItemSelected(MenuItemView wheel, int column, String content);

    /** The selection left {@code column}, whose wheel stood on entry {@code index}. */
    void onColumnChanged(int column, int index);

    /**
     * A column was closed; MenuListener then searches what the wheels spelled.
     */
    void onColumnClosed(int column);

    /**
     * Text to show the user as a short message.
     */
    void showToast(String message);
}
