/*
 * Per-cell state for the related-video grid. The video and position are rewritten on each bind and
 * read later by the shared click listener.
 */
package com.letv.search.plugin.detail.adapter;

import android.widget.TextView;

import com.letv.search.plugin.detail.model.SearchVideoByVideoModel;
import com.letv.search.plugin.ux.view.image.ControllableImageView;

final class VideoGridViewHolder
{
  int position;
  SearchVideoByVideoModel video;
  ControllableImageView imageView;
  TextView titleView;
}
