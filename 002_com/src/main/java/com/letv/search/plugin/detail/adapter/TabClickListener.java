/*
 * Forwards a tab click to the tab adapter's listener. The listener is read at click time, so one
 * set later still applies; with none set, the click is ignored.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final TabViewHolder owner;

    TabClickListener(TabViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.owner.tabClickListener != null) {
            owner.owner.tabClickListener.onTabClick(v);
        }
    }
}
