/*
 * Caches the icon, name and corner label views of one source-site row for WebSiteAdapter.getView.
 */
package com.letv.search.plugin.detail.adapter;

import android.widget.TextView;

import com.letv.search.plugin.ux.view.image.ControllableImageView;

final class WebSiteViewHolder
{
  ControllableImageView iconView;
  TextView nameView;
  TextView cornerView;
}
