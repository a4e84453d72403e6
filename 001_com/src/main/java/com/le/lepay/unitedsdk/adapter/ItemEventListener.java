/*
 * Callbacks for row focus, clicks and last-row down keys; onItemKeyDown's return decides whether
 * the key press is consumed.
 */
package com.le.lepay.unitedsdk.adapter;

import android.view.KeyEvent;
import android.view.View;

public interface ItemEventListener {
    void onItemFocused(View view, int position);

    void onItemClicked(View view, int position);

    boolean onItemKeyDown(View view, int keyCode, KeyEvent keyEvent);
}
