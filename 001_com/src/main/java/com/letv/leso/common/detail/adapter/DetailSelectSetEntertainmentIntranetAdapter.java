/*
 * Shows intranet entertainment videos with a cover, name, duration, release date and, for category
 * 9, a singer line. getView inflates the row once with a ViewHolderIntranet as its tag. On every
 * bind it refills the row, stores the position under R.id.position_index and attaches the base
 * class's click and key listeners again. Voice commands use the video name.
 */
package com.letv.leso.common.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.utils.StringUtils;
import com.letv.leso.common.R;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.leso.common.utils.DurationUtils;
import com.letv.search.core.tools.LesoDateUtils;
import com.letv.leso.common.utils.PosterUrlUtils;

import java.util.HashMap;
import com.letv.leso.common.voice.ViewVoiceBinder;

/**
 * 站内娱乐
 */
public class DetailSelectSetEntertainmentIntranetAdapter extends DetailSelectSetEntertainmentBaseAdapter {

    /**
     * Fixed for the life of the adapter; it decides whether setData writes the bottom-left line.
     */
    protected final int categoryId;

    public DetailSelectSetEntertainmentIntranetAdapter(Context cxt, int categoryId) {
        super(cxt);
        this.categoryId = categoryId;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View v = convertView;
        if (convertView == null) {
            v = inflater.inflate(R.layout.layout_detail_select_intranet_entertainment_item, viewGroup, false);
            v.setTag(new ViewHolderIntranet(v));
        }
        ViewHolder vh = (ViewHolder) v.getTag();
        vh.setData(i);
        v.setTag(R.id.position_index, i);
        v.setOnClickListener(childOnClickListener);
        v.setOnKeyListener(childOnKeyListener);
        return v;
    }

    private class ViewHolderIntranet extends ViewHolder {

        ImageView coverView;
        TextView durationView;
        TextView descriptionView;
        TextView bottomLeftView;
        TextView bottomRightView;
        View itemView;

        public ViewHolderIntranet(View row) {
            super();
            coverView = (ImageView) row.findViewById(R.id.iv_cover);
            durationView = (TextView) row.findViewById(R.id.tv_duration);
            descriptionView = (TextView) row.findViewById(R.id.tv_description);
            bottomLeftView = (TextView) row.findViewById(R.id.tv_bottom_left);
            bottomRightView = (TextView) row.findViewById(R.id.tv_bottom_right);
            itemView = row;
        }

        @Override
        public void setData(int i) {
            DetailVideoInfo video = getItem(i);
            // With no image map the cover is left as it is, so a reused row keeps the previous
            // video's cover.
            if (video.getImage() != null) {
                HashMap<String, String> surl = video.getImage();
                String url = PosterUrlUtils.getPosterUrl(surl, 0);
                ImageCacheUtils.showImageForSingleView(url, coverView, null);
            }
            descriptionView.setText(video.getName());
            if (!StringUtils.equalsNull(video.getDuration())) {
                // Duration is parsed as a whole number; non-numeric text sets none. When it is
                // empty the old duration text stays in a reused row.
                try {
                    durationView.setText(DurationUtils.getDurationByHMS(Integer.parseInt(video.getDuration())));
                } catch (NumberFormatException e) {
                }
            }
            // The release date text comes from LesoDateUtils and, unlike duration, is written on
            // every bind.
            bottomRightView.setText(LesoDateUtils.getDateFromReleaseDate_yyyy_MM_dd(video.getReleaseDate()));
            // Only category 9 writes the bottom-left view. In other categories, or when the actor
            // name is empty, the view keeps whatever text the layout or an earlier bind left
            // there.
            switch (categoryId) {
                case 9:
                    if (!StringUtils.equalsNull(video.getActorName())) {
                        String actorName = video.getActorName();
                        // Commas become spaces, so an actor list "A,B" shows as "A B" inside the
                        // singer string.
                        actorName = actorName.replace(",", " ");
                        bottomLeftView.setText(context.getString(R.string.singer_n, actorName));
                    }
                    break;
                default:

                    break;
            }
            ViewVoiceBinder.bindVoiceCommand(itemView, video.getName());
        }
    }

}
