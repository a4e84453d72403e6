/*
 * Caches a video clip row's poster, title, duration and date views so recycled rows skip repeated
 * lookups.
 */
package com.letv.search.plugin.detail.adapter;

import com.letv.core.scaleview.ScaleTextView;
import com.letv.search.plugin.ux.view.image.ControllableImageView;

final class VideoItemHolder {
    ControllableImageView posterView;
    ScaleTextView titleView;
    ScaleTextView durationView;
    ScaleTextView dateView;

    VideoItemHolder() {
    }
}
