/*
 * Reports focus changes, clicks and key presses from a menu item view to its owner.
 */
package com.letv.tv.control.letv.controller.newmenu.callback;

import android.view.View;

import com.letv.core.model.SeriesModel;

public interface ItemViewCallBack {
    void onFocusChange(SeriesModel model, boolean hasFocus, View view, int position);

    void onClickListener(View view);

    void onKey(int keyCode);
}
