/*
 * Single key-event callback for a view at an index, returning a boolean result.
 */
package com.letv.tv.detail.listener;

import android.view.KeyEvent;
import android.view.View;

public interface ISerachFocusListener {
    boolean serachFocus(View view, int keyCode, KeyEvent event, int index);
}
