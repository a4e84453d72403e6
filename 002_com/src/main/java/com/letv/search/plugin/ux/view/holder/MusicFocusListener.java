/*
 * Mirrors the tile's focus into the selected state of the title layout and title text, so their
 * selected-state styling follows focus.
 */
package com.letv.search.plugin.ux.view.holder;

import android.view.View;

final class MusicFocusListener implements View.OnFocusChangeListener{

    final MusicHolder h;
    MusicFocusListener(MusicHolder hh){
        h = hh;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        h.titleLayout.setSelected(hasFocus);
        h.titleText.setSelected(hasFocus);
    }
}
