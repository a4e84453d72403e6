/*
 * Shows intranet variety episodes with a cover, period, description, guest line and phone icon.
 * getView inflates the row once with a ViewHolderIntranet as its tag and refills it on every bind.
 * It also attaches the base class's key and click listeners again and stores the position under
 * R.id.position_index. setData resets every text line and the icon on each bind, so reused rows
 * keep no old text.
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
import com.letv.leso.common.utils.PlatformCheckUtils;
import com.letv.leso.common.utils.PosterUrlUtils;

import java.util.HashMap;

/**
 * 站内综艺
 */
public class DetailSelectSetVarietyIntranetAdapter extends DetailSelectSetVarietyBaseAdapter {

    public DetailSelectSetVarietyIntranetAdapter(Context cxt) {
        super(cxt);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View v = convertView;
        if (convertView == null) {
            v = inflater.inflate(R.layout.layout_detail_select_intranet_variety_item, viewGroup, false);
            v.setTag(new ViewHolderIntranet(v));
        }
        ViewHolder vh = (ViewHolder) v.getTag();
        vh.setData(i);
        v.setOnKeyListener(childOnKeyListener);
        v.setOnClickListener(childOnClickListener);
        v.setTag(R.id.position_index, i);
        return v;
    }

    private class ViewHolderIntranet extends ViewHolder {

        ImageView coverView;
        TextView periodView;
        TextView descriptionView;
        TextView guestView;
        ImageView phoneIconView;

        public ViewHolderIntranet(View row) {
            super();
            coverView = (ImageView) row.findViewById(R.id.iv_cover);
            periodView = (TextView) row.findViewById(R.id.tv_period);
            descriptionView = (TextView) row.findViewById(R.id.tv_description);
            guestView = (TextView) row.findViewById(R.id.tv_guest);
            phoneIconView = (ImageView) row.findViewById(R.id.tv_icon_phone);
        }

        @Override
        public void setData(int i) {
            DetailVideoInfo video = getItem(i);
            // The icon shows only when PlatformCheckUtils accepts the video's push flag; otherwise
            // GONE removes it from the layout.
            if (PlatformCheckUtils.isMobilePushFlag(video.getNewPushFlag())) {
                phoneIconView.setVisibility(View.VISIBLE);
            } else {
                phoneIconView.setVisibility(View.GONE);
            }
            // Without an image map the cover keeps whatever a reused row showed before.
            if (video.getImage() != null) {
                HashMap<String, String> surl = video.getImage();
                String url = PosterUrlUtils.getPosterUrl(surl, 0);
                ImageCacheUtils.showImageForSingleView(url, coverView, null);
            }

            // Commas in the actor list become spaces before formatting with R.string.guest_n, so
            // "A,B" reads "A B". An empty actor name clears the line.
            if (!StringUtils.equalsNull(video.getActorName())) {
                String actorName = video.getActorName();
                actorName = actorName.replace(",", " ");
                String word = context.getString(R.string.guest_n, actorName);
                guestView.setText(word);
            } else {
                guestView.setText(null);
            }

            if (!StringUtils.equalsNull(video.getSubName())) {
                descriptionView.setText(video.getSubName());
            } else {
                descriptionView.setText(video.getName());
            }
            // The period is written only for a non-empty aorder, and an 8-character one is shown
            // with dashes, as formatAorderDate does.
            if (!StringUtils.equalsNull(video.getAorder())) {
                periodView.setText(context.getString(R.string.n_period,formatAorderDate(video)));
            } else {
                periodView.setText(null);
            }

        }

    }

}
