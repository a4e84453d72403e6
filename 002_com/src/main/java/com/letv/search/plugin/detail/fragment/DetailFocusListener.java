/*
 * Plays LargeFocusUtil's focus-in animation on a view when it gains focus, and the focus-out
 * animation when it loses focus.
 */
package com.letv.search.plugin.detail.fragment;

import android.view.View;

import com.letv.core.utils.LargeFocusUtil;

final class DetailFocusListener implements View.OnFocusChangeListener {
    final DetailFragment fragment;

    DetailFocusListener(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LargeFocusUtil.playAnimationFocusIn(v);
        } else {
            LargeFocusUtil.playAnimationFocusOut(v);
        }
    }
}
