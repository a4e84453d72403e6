/*
 * Shows a grid of related videos, each with a poster and a title. getView fills
 * VideoGridViewHolder with the video and its position. One click listener and one focus listener
 * are shared by all cells and read that holder from the cell's tag. entryId and dataType are kept
 * for the click listener, which adds them to its report.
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
import com.letv.search.plugin.detail.model.SearchVideoByVideoModel;
import com.letv.search.plugin.ux.view.image.ControllableImageView;
import com.letv.search.plugin.voice.VoiceCommands;

import java.util.ArrayList;

public final class VideoGridAdapter
  extends BaseAdapter
{
  private final Context context;
  private final ArrayList<SearchVideoByVideoModel> videos;
  /**
   * Created once per adapter and shared by every cell. They depend on the holder tag set in
   * getView to know which video a cell shows.
   */
  private final View.OnClickListener clickListener = new VideoGridClickListener(this);
  private final View.OnFocusChangeListener focusListener = new VideoGridFocusListener(this);
  /**
   * Package-visible so VideoGridClickListener can copy them into the click report.
   */
  String entryId;
  int dataType;
  
  public VideoGridAdapter(Context context, ArrayList<SearchVideoByVideoModel> videos, int dataType, String entryId)
  {
    this.context = context;
    this.videos = videos;
    this.dataType = dataType;
    this.entryId = entryId;
  }
  
  @Override
  public final int getCount()
  {
    return this.videos == null ? 0 : this.videos.size();
  }
  
  @Override
  public final Object getItem(int position)
  {
    // Items and ids are not exposed here; the listeners get the video from the view's holder
    // instead.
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
    // Read before the view check, so positions must be within the list whether or not a cell is
    // being reused.
    SearchVideoByVideoModel video = this.videos.get(position);
    VideoGridViewHolder holder;
    if (view == null)
    {
      holder = new VideoGridViewHolder();
      view = LayoutInflater.from(this.context).inflate(R.layout.item_detail_search_video, null);
      holder.imageView = ((ControllableImageView)view.findViewById(R.id.video_img));
      holder.titleView = ((TextView)view.findViewById(R.id.video_title));
      view.setTag(holder);
    }
    else
    {
      holder = (VideoGridViewHolder)view.getTag();
    }
    // Refreshed on every bind, so the shared listeners see the video now shown by a reused cell.
    holder.video = video;
    holder.position = position;
    // The big image is preferred, and the small image is used only when the big one is empty.
    String imageUrl = StringUtils2.isEmpty(video.getBigImage()) ? video.getSmallImage() : video.getBigImage();
    if (holder.imageView != null) {
      holder.imageView.displayUrl(imageUrl, (com.nostra13.universalimageloader.core.process.BitmapProcessor) null);
    }
    // An empty name updates neither the title nor the voice command, so a reused cell keeps the
    // previous video's text.
    if (!StringUtils2.isEmpty(video.getName()))
    {
      holder.titleView.setText(video.getName());
      VoiceCommands.setVoiceCommand(view, video.getName());
    }
    view.setOnClickListener(this.clickListener);
    view.setOnFocusChangeListener(this.focusListener);
    return view;
  }
}
