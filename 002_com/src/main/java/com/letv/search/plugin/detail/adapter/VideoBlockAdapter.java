/*
 * Shows an album's videos as blocks with a poster, title, text mask and duration; the list is
 * owned here and filled through getVideos. Each row is inflated once with a VideoBlockViewHolder
 * in its tag and is rebound on reuse. Binding sets the content, then the shared focus, click and
 * key listeners and the row's position tag. VideoBlockFocusListener later shows the play icon and
 * the duration when a row gains focus.
 */
package com.letv.search.plugin.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.core.scaleview.ScreenAdapter;
import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.util2.TimeFormatUtils;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.search.plugin.util2.ThumbSizeUtils;

import java.util.ArrayList;
import java.util.List;

public final class VideoBlockAdapter extends BaseAdapter {
    /**
     * Never replaced; callers change its contents through the list that getVideos returns.
     */
    private final List<DetailVideoInfo> videos = new ArrayList<>();
    private final LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private View.OnKeyListener keyListener;
    private final View.OnFocusChangeListener focusListener = new VideoBlockFocusListener(this);

    public VideoBlockAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public final DetailVideoInfo getVideo(int position) {
        return videos.get(position);
    }

    public final List<DetailVideoInfo> getVideos() {
        return videos;
    }

    public final void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public final void setKeyListener(View.OnKeyListener listener) {
        this.keyListener = listener;
    }

    @Override
    public final int getCount() {
        return videos.size();
    }

    @Override
    public final Object getItem(int position) {
        return getVideo(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_detail_video_block, parent, false);
            convertView.setTag(new VideoBlockViewHolder(this, convertView));
            ScreenAdapter.getInstance();
        }
        VideoBlockViewHolder holder = (VideoBlockViewHolder) convertView.getTag();
        // Reads through the holder's owner, which is this adapter because every holder is made
        // here.
        final DetailVideoInfo video = holder.owner.getVideo(position);
        if (video != null) {
            final String videoName = video.getName();
            final String videoTag = video.getTag();
            holder.titleView.setText(videoName);

            // ThumbSizeUtils picks the poster URL from the video's image map; a null map or a
            // missing poster view skips the request.
            if (video.getImage() != null) {
                java.util.HashMap<String, String> imgs = video.getImage();
                if (holder.posterView != null) {
                    holder.posterView.displayUrl(ThumbSizeUtils.getFirstAvailableSize(imgs, 0));
                }
            }

            // Every path below sets the duration text, to "" when the duration is absent or not an
            // integer, because VideoBlockFocusListener shows the duration view only when its text
            // is non-empty.
            if (!StringUtils2.isEmpty(video.getDuration())) {
                // A duration that is not an integer string counts as empty.
                String duration;
                try {
                    duration = TimeFormatUtils.formatDuration(Integer.parseInt(video.getDuration()));
                } catch (NumberFormatException e) {
                    duration = null;
                }
                if (!StringUtils2.isEmpty(duration)) {
                    holder.durationView.setText(duration);
                } else {
                    holder.durationView.setText("");
                }
            } else {
                holder.durationView.setText("");
            }
            // The mask behind the text is hidden only when both the name and the tag are empty.
            if (StringUtils2.isEmpty(videoName) && StringUtils2.isEmpty(videoTag)) {
                holder.maskView.setVisibility(View.INVISIBLE);
            } else {
                holder.maskView.setVisibility(View.VISIBLE);
            }
        }
        // The listeners and the position tag are set even when the video is null.
        convertView.setOnFocusChangeListener(focusListener);
        convertView.setOnClickListener(clickListener);
        convertView.setOnKeyListener(keyListener);
        // The click and key listeners use this tag to find the video through getVideo.
        convertView.setTag(R.id.position_index, position);
        return convertView;
    }
}
