/*
 * Lists the video source sites for a title, showing each site's icon and name and a corner label
 * for paid sites. The name of the site at selectedPosition is highlighted. Each row carries its
 * site model under R.id.video_source_select, so the one click listener passed in can tell which
 * site was chosen. The plain tag keeps WebSiteViewHolder for view reuse.
 */
package com.letv.search.plugin.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.model.DetailWebSiteModel;
import com.letv.search.plugin.util2.CornerLabelUtils;
import com.letv.search.plugin.util2.KeyJoiner;
import com.letv.search.plugin.ux.view.image.ControllableImageView;
import com.letv.search.plugin.voice.VoiceCommands;

import java.util.ArrayList;

public final class WebSiteAdapter
  extends BaseAdapter
{
  private final Context context;
  private final ArrayList<DetailWebSiteModel> sites;
  private final View.OnClickListener clickListener;
  /**
   * Fixed at construction, so changing the highlighted site needs a new adapter.
   */
  private final int selectedPosition;
  private final int selectedColor;
  
  public WebSiteAdapter(Context context, ArrayList<DetailWebSiteModel> sites, View.OnClickListener clickListener, int selectedPosition)
  {
    this.context = context;
    this.sites = sites;
    this.clickListener = clickListener;
    this.selectedPosition = selectedPosition;
    // Resolved once here rather than on every bind.
    this.selectedColor = this.context.getResources().getColor(R.color.color_5ac2ff);
  }
  
  @Override
  public final int getCount()
  {
    return this.sites == null ? 0 : this.sites.size();
  }
  
  @Override
  public final Object getItem(int position)
  {
    // Items and ids are not exposed; the click listener reads the site from the row's tag instead.
    return null;
  }
  
  @Override
  public final long getItemId(int position)
  {
    return 0L;
  }
  
  @Override
  public final View getView(int position, View view, ViewGroup parent)
  {
    WebSiteViewHolder holder;
    if (view == null)
    {
      holder = new WebSiteViewHolder();
      view = LayoutInflater.from(this.context).inflate(R.layout.item_detail_video_source, null);
      holder.iconView = ((ControllableImageView)view.findViewById(R.id.video_source_img));
      holder.nameView = ((TextView)view.findViewById(R.id.video_source_name));
      holder.cornerView = ((TextView)view.findViewById(R.id.source_corner_icon));
      view.setTag(holder);
    }
    else
    {
      holder = (WebSiteViewHolder)view.getTag();
    }
    DetailWebSiteModel site = this.sites.get(position);
    if (holder.iconView != null) {
      holder.iconView.displayUrl(site.getIcon(), (com.nostra13.universalimageloader.core.process.BitmapProcessor) null);
    }
    // An empty site name leaves the reused row's previous text in place.
    if (!StringUtils2.isEmpty(site.getSiteName())) {
      holder.nameView.setText(site.getSiteName());
    }
    view.setOnClickListener(this.clickListener);
    // A keyed tag, separate from the holder in the plain tag, so both lookups work on the same
    // row.
    view.setTag(R.id.video_source_select, site);
    if (this.selectedPosition == position) {
      holder.nameView.setTextColor(this.selectedColor);
    } else {
      // Rows other than the selected one are reset to -1 (ARGB 0xFFFFFFFF, opaque white), so a
      // reused row loses an earlier highlight.
      holder.nameView.setTextColor(-1);
    }
    TextView cornerView = holder.cornerView;
    if ((cornerView != null) && (site != null))
    {
      int isPay = site.getIsPay();
      KeyJoiner.joinKeys(site.getPayPlatform());
      // The corner label needs a paid type, and an isVod value of 1 always hides it.
      if (CornerLabelUtils.isPaidType(isPay) && (site.getIsVod() != 1)) {
        cornerView.setVisibility(View.VISIBLE);
      } else {
        cornerView.setVisibility(View.GONE);
      }
    }
    // Set even when the site name is empty, unlike the name text above.
    VoiceCommands.setVoiceCommand(view, site.getSiteName());
    return view;
  }
}
