/*
 * Forwards header-view focus changes to AlbumHeaderHolder.onItemFocusChanged, passing the holder's
 * item view instead of the view that changed focus.
 */
package com.letv.search.plugin.result.holder;

import android.view.View;

final class HeaderFocusListener implements View.OnFocusChangeListener {

    final AlbumHeaderHolder header;
    
    HeaderFocusListener(AlbumHeaderHolder header) {
        this.header = header;
    }
    
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        header.onItemFocusChanged(header.itemView, hasFocus);
    }
}
