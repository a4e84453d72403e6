/*
 * Copies each row's focus state into its selected state, so selected-state visuals follow focus as
 * the user moves through the cast list.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;

/**
 * 焦点监听
 */
final class ActorFocusListener implements View.OnFocusChangeListener {
    final ActorAdapter owner;

    ActorFocusListener(ActorAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        v.setSelected(hasFocus);
    }
}
