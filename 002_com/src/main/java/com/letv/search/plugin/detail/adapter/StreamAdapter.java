/*
 * Lists the available video streams, one row per stream, showing its name, bandwidth and a VIP
 * badge for charged streams. getView reuses rows through StreamViewHolder. Each bind attaches a
 * new StreamItemClickListener carrying that row's position. The listener sends the click to the
 * item listener set through setItemClickListener, which can be set or replaced at any time because
 * it is read only when a click happens.
 */
package com.letv.search.plugin.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.letv.core.scaleview.ScaleTextView;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.model.VideoStreamInfo;

import java.util.ArrayList;

public final class StreamAdapter
  extends BaseAdapter
{
  private Context context;
  private ArrayList<VideoStreamInfo> streams;
  /**
   * Package-visible so StreamItemClickListener can read it at click time; it may stay null, and
   * clicks are then ignored.
   */
  AdapterView.OnItemClickListener itemClickListener;
  
  public StreamAdapter(Context context, ArrayList<VideoStreamInfo> streams)
  {
    this.context = context;
    this.streams = streams;
  }
  
  public final void setItemClickListener(AdapterView.OnItemClickListener itemClickListener)
  {
    this.itemClickListener = itemClickListener;
  }
  
  @Override
  public final int getCount()
  {
    // A null stream list counts as empty.
    return this.streams == null ? 0 : this.streams.size();
  }
  
  @Override
  public final Object getItem(int position)
  {
    // Indexes the list directly, so positions must stay below getCount and the list must be
    // non-null.
    return this.streams.get(position);
  }
  
  @Override
  public final long getItemId(int position)
  {
    // The position itself serves as the item id.
    return position;
  }
  
  @Override
  public final View getView(int position, View view, ViewGroup parent)
  {
    StreamViewHolder holder;
    if (view == null)
    {
      // Inflated without a parent, so the item layout's root layout_* attributes are not applied
      // by the inflater.
      view = LayoutInflater.from(this.context).inflate(R.layout.item_video_stream, null);
      holder = new StreamViewHolder();
      holder.vipView = ((ScaleTextView)view.findViewById(R.id.video_stream_vip));
      holder.nameView = ((ScaleTextView)view.findViewById(R.id.video_stream_name));
      holder.bandWidthView = ((ScaleTextView)view.findViewById(R.id.stream_bind_width));
      view.setTag(holder);
    }
    else
    {
      holder = (StreamViewHolder)view.getTag();
    }
    VideoStreamInfo stream = this.streams.get(position);
    holder.nameView.setText(stream.getName());
    holder.bandWidthView.setText(stream.getBandWidth());
    // Only an ifCharge value of exactly "1" shows the VIP badge; any other value, including null,
    // hides it.
    if ("1".equals(stream.getIfCharge())) {
      holder.vipView.setVisibility(View.VISIBLE);
    } else {
      holder.vipView.setVisibility(View.GONE);
    }
    // A new listener is created on each bind so a reused row reports its current position rather
    // than the one it was first built for.
    view.setOnClickListener(new StreamItemClickListener(this, position));
    return view;
  }
}
