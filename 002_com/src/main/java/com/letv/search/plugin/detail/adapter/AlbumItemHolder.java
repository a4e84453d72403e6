/*
 * Caches an album row's title, rating, paid-tag and poster views so recycled rows skip lookups.
 */
package com.letv.search.plugin.detail.adapter;

import android.widget.TextView;

import com.letv.search.plugin.ux.view.image.ControllableImageView;

final class AlbumItemHolder {
    TextView titleView;
    TextView ratingView;
    TextView vipView;
    ControllableImageView posterView;

    AlbumItemHolder() {
    }
}
