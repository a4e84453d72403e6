/*
 * Extends the series adapter with a richer episode tile that also carries phone and preview icons.
 * It keeps the parent's video list, videoSource, listeners and focus animation, but inflates its
 * own layout and binds through its own private ViewHolder. Icons can appear only when videoSource
 * is "1"; for other sources the tile shows the aorder value with both icons hidden.
 */
package com.letv.leso.common.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.leso.common.R;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.leso.common.utils.PlatformCheckUtils;

public class DetailSelectTVSeriesAdapter extends DetailSelectSetSeriesAdapter implements View.OnFocusChangeListener {

    public DetailSelectTVSeriesAdapter(Context cxt) {
        super(cxt);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View v = convertView;
        if (convertView == null) {
            v = inflater.inflate(R.layout.layout_detail_select_tv_series_item, viewGroup, false);
            v.setTag(new ViewHolder(v));
        }
        ViewHolder vh = (ViewHolder) v.getTag();
        vh.setData(i);
        v.setOnKeyListener(childOnKeyListener);
        // The focus listener is the inherited onFocusChange, which plays the enlarge animation
        // when focus comes and goes.
        v.setOnFocusChangeListener(this);
        v.setOnClickListener(childOnClickListener);
        v.setTag(R.id.position_index, i);
        return v;
    }

    private class ViewHolder {
        TextView episodesView;
        ImageView phoneIconView;
        ImageView previewIconView;

        ViewHolder(View row) {
            episodesView = (TextView) row.findViewById(R.id.series_episodes);
            phoneIconView = (ImageView) row.findViewById(R.id.series_icon_phone);
            previewIconView = (ImageView) row.findViewById(R.id.series_preview_icon);
        }

        public void setData(int i) {

            // Both icons are hidden first, so a reused tile starts clean. Only the "1" branch may
            // show them again, based on the push flag and the preview flag.
            phoneIconView.setVisibility(View.GONE);
            previewIconView.setVisibility(View.GONE);
            DetailVideoInfo video = getItem(i);
            if ("1".equals(videoSource)) {
                episodesView.setText(video.getEpisodes());
                if (PlatformCheckUtils.isMobilePushFlag(video.getNewPushFlag())) {
                    phoneIconView.setVisibility(View.VISIBLE);
                } else {
                    phoneIconView.setVisibility(View.GONE);
                }
                if (video.isPreview()) {
                    previewIconView.setVisibility(View.VISIBLE);
                } else {
                    previewIconView.setVisibility(View.GONE);
                }
            } else {
                episodesView.setText(video.getAorder());
            }
        }
    }
}
