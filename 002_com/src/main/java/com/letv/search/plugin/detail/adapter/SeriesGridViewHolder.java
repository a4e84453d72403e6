/*
 * Holds the episode label and three icon views of one series grid cell, looked up once so
 * SeriesGridAdapter.getView can refill them on reuse. It also keeps the owning adapter, through
 * which getView fetches each episode.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.search.plugin.R;

final class SeriesGridViewHolder
{
  final SeriesGridAdapter owner;
  TextView episodesView;
  ImageView phoneIconView;
  ImageView previewIconView;
  ImageView vipIconView;
  
  SeriesGridViewHolder(SeriesGridAdapter owner, View view)
  {
    this.owner = owner;
    this.episodesView = ((TextView)view.findViewById(R.id.series_episodes));
    this.phoneIconView = ((ImageView)view.findViewById(R.id.series_icon_phone));
    this.previewIconView = ((ImageView)view.findViewById(R.id.series_preview_icon));
    this.vipIconView = ((ImageView)view.findViewById(R.id.series_vip_icon));
  }
}
