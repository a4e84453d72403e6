/*
 * Forwards focus changes to the holder's onFocus, without passing on whether focus was gained or
 * lost.
 */
package com.letv.search.plugin.ux.view.holder;

import android.view.View;

final class ResultFocusListener implements View.OnFocusChangeListener {
    final ResultHolder h;

    ResultFocusListener(ResultHolder hh) {
        h = hh;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        h.onFocus();
    }
}
