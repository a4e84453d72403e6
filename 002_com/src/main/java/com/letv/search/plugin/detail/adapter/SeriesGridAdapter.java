/*
 * Shows a grid of series episodes, one numbered cell per episode, reusing SeriesGridViewHolder to
 * avoid repeated view lookups. getView resets the three icon views, then fills the cell according
 * to the item's source value. It attaches the adapter's key, focus and click listeners and tags
 * the cell with its position so those shared listeners can tell cells apart. onFocusChange adds a
 * focused or normal background on top of the base class handling.
 */
package com.letv.search.plugin.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.scaleview.ScreenAdapter;
import com.letv.search.plugin.R;
import com.letv.search.plugin.common.util.PushFlagUtils;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.search.plugin.util2.CornerLabelUtils;
import com.letv.search.plugin.util2.KeyJoiner;

public final class SeriesGridAdapter
  extends SetSeriesAdapter
  implements View.OnFocusChangeListener
{
  public SeriesGridAdapter(Context context)
  {
    super(context);
  }
  
  @Override
  public final View getView(int position, View view, ViewGroup parent)
  {
    if (view == null)
    {
      // A cell is inflated and gets its holder only the first time; later calls reuse it through
      // the tag.
      view = this.inflater.inflate(R.layout.layout_detail_select_tv_series_item, parent, false);
      view.setTag(new SeriesGridViewHolder(this, view));
      ScreenAdapter.getInstance();
    }
    SeriesGridViewHolder holder = (SeriesGridViewHolder)view.getTag();
    // All icons are hidden up front so a reused cell never keeps icons from another episode.
    holder.phoneIconView.setVisibility(View.GONE);
    holder.previewIconView.setVisibility(View.GONE);
    holder.vipIconView.setVisibility(View.GONE);
    DetailVideoInfo info = holder.owner.getVideo(position);
    // Items whose source is "2" show only their aorder value with no icons; all other sources show
    // the episode label and icon state.
    if (!"2".equals(info.getSrc()))
    {
      holder.episodesView.setText(info.getEpisodes());
      if (PushFlagUtils.isPhonePush(info.getNewPushFlag())) {
        holder.phoneIconView.setVisibility(View.VISIBLE);
      } else {
        holder.phoneIconView.setVisibility(View.GONE);
      }
      if (info.isPreview()) {
        holder.previewIconView.setVisibility(View.VISIBLE);
      } else {
        holder.previewIconView.setVisibility(View.GONE);
      }
      // a non-numeric pay flag leaves the VIP icon hidden
      try
      {
        int isPay = Integer.parseInt(info.getIsPay());
        KeyJoiner.joinKeys(info.getPayPlatform());
        // The VIP icon needs a paid type and a non-preview item. A non-numeric pay flag throws
        // before this point, so the icon stays hidden.
        if (CornerLabelUtils.isPaidType(isPay) && !info.isPreview()) {
          holder.vipIconView.setVisibility(View.VISIBLE);
        }
      }
      catch (NumberFormatException e) {}
    }
    else
    {
      holder.episodesView.setText(info.getAorder());
    }
    view.setOnKeyListener(this.keyListener);
    view.setOnFocusChangeListener(this);
    view.setOnClickListener(this.clickListener);
    // Stores the position under R.id.position_index. The plain tag still holds the holder, so both
    // lookups work on the same view.
    view.setTag(R.id.position_index, Integer.valueOf(position));
    return view;
  }
  
  @Override
  public final void onFocusChange(View view, boolean hasFocus)
  {
    // The base handling runs first, then the background is swapped between the focus colour and
    // the normal item colour.
    super.onFocusChange(view, hasFocus);
    if (hasFocus)
    {
      view.setBackgroundColor(view.getResources().getColor(R.color.poster_title_bg_focus));
      return;
    }
    view.setBackgroundColor(view.getResources().getColor(R.color.leso_detail_series_item_bg));
  }
}
