/*
 * Shows episode buttons for a series, where each row's root view is the TextView that carries the
 * label. The label is the episode number when videoSource is "1", and the aorder value for any
 * other source. The adapter is its own focus listener and plays the enlarge animation when focus
 * comes and goes. Callers fill getVideos and supply click and key listeners, which getView
 * attaches together with the position under R.id.position_index. DetailSelectTVSeriesAdapter
 * reuses this state and focus handling with its own layout.
 */
package com.letv.leso.common.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.leso.common.R;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.leso.common.utils.LargeFocusUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailSelectSetSeriesAdapter extends BaseAdapter implements View.OnFocusChangeListener {
    protected View.OnKeyListener childOnKeyListener;
    protected View.OnClickListener childOnClickListener;

    protected final List<DetailVideoInfo> videos = new ArrayList<>();
    /**
     * Defaults to "1". It is compared with equals, so a null source falls to the aorder branch.
     */
    protected String videoSource = "1";
    protected final LayoutInflater inflater;

    public DetailSelectSetSeriesAdapter(Context cxt) {
        super();
        this.inflater = LayoutInflater.from(cxt);
    }

    public void setChildOnKeyListener(View.OnKeyListener l) {
        childOnKeyListener = l;
    }

    public void setChildOnClickListener(View.OnClickListener l) {
        childOnClickListener = l;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    @Override
    public int getCount() {
        return videos != null ? videos.size() : 0;
    }

    @Override
    public DetailVideoInfo getItem(int i) {
        return videos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View v = convertView;
        if (convertView == null) {
            v = inflater.inflate(R.layout.layout_detail_select_set_series_item, viewGroup, false);
            // The holder's constructor casts the row itself to TextView, so this layout's root
            // must be a TextView.
            v.setTag(new ViewHolder(v));
        }
        ViewHolder vh = (ViewHolder) v.getTag();
        vh.setData(i);
        v.setOnKeyListener(childOnKeyListener);
        v.setOnFocusChangeListener(this);
        v.setOnClickListener(childOnClickListener);
        v.setTag(R.id.position_index, i);
        return v;
    }

    public List<DetailVideoInfo> getVideos() {
        return videos;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LargeFocusUtil.playAnimationFocusIn(v);
        } else {
            LargeFocusUtil.playAnimationFocusOut(v);
        }
    }

    private class ViewHolder {
        TextView episodeView;
        View itemView;

        public ViewHolder(View row) {
            super();
            episodeView = (TextView) row;
            itemView = row;
        }

        public void setData(int i) {
            DetailVideoInfo video = getItem(i);
            // Clears the selected state, so a reused row never shows a selection left over from
            // another position.
            episodeView.setSelected(false);
            if ("1".equals(videoSource)) {
                episodeView.setText(video.getEpisodes());
            } else {
                episodeView.setText(video.getAorder());
            }
        }
    }
}
