/*
 * Forwards clicks on the album header view to AlbumHeaderHolder.openDetail, which launches the
 * album's jump and reports the click.
 */
package com.letv.search.plugin.result.holder;

import android.view.View;

final class HeaderClickListener implements View.OnClickListener {

    final AlbumHeaderHolder header;
    
    HeaderClickListener(AlbumHeaderHolder header) {
        this.header = header;
    }
    
    @Override
    public final void onClick(View v) {
        header.openDetail();
    }

}
