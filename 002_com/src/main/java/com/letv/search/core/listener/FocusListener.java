package com.letv.search.core.listener;

import android.view.View;

/**
 * Told when a view finds no next focus in a direction; true when the listener took the key.
 */
public interface FocusListener {
    /**
     * Return false to leave the key untaken.
     */
    boolean onFocusSearchFail(View focused, int direction);
}
