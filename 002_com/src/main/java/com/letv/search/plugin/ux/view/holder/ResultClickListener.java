/*
 * Forwards each click on a result tile to the holder's onItemClick, where subclasses choose the
 * jump and the reporting.
 */
package com.letv.search.plugin.ux.view.holder;

import android.view.View;

final class ResultClickListener implements View.OnClickListener {
    final ResultHolder h;

    ResultClickListener(ResultHolder h) {
        this.h = h;
    }

    @Override
    public final void onClick(View v) {
        h.onItemClick();
    }
}
