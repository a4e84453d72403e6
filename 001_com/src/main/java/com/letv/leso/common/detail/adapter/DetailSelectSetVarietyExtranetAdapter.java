/*
 * Shows extranet variety episodes as text rows, each with a period label built from the formatted
 * aorder and a highlight line. getView inflates the row once with a ViewHolderExtranet as its tag
 * and refills it on each bind. It also attaches the base listeners again and stores the position
 * under R.id.position_index.
 */
package com.letv.leso.common.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.utils.StringUtils;
import com.letv.leso.common.R;
import com.letv.search.plugin.detail.model.DetailVideoInfo;

public class DetailSelectSetVarietyExtranetAdapter extends DetailSelectSetVarietyBaseAdapter {

    public DetailSelectSetVarietyExtranetAdapter(Context cxt) {
        super(cxt);

    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View v = convertView;
        if (convertView == null) {
            v = inflater.inflate(R.layout.layout_detail_select_extranet_variety_item, viewGroup, false);
            v.setTag(new ViewHolderExtranet(v));
        }
        ViewHolder vh = (ViewHolder) v.getTag();
        vh.setData(i);
        v.setOnKeyListener(childOnKeyListener);
        v.setOnClickListener(childOnClickListener);
        v.setTag(R.id.position_index, i);
        return v;
    }

    private class ViewHolderExtranet extends ViewHolder {

        TextView episodesView;
        TextView highlightView;

        public ViewHolderExtranet(View row) {
            super();
            episodesView = (TextView) row.findViewById(R.id.variety_episodes);
            highlightView = (TextView) row.findViewById(R.id.variety_highlight);
        }

        @Override
        public void setData(int i) {
            DetailVideoInfo video = getItem(i);
            // The period label always goes through R.string.n_period, even when aorder is null or
            // empty, since formatAorderDate returns those unchanged.
            episodesView.setText(context.getString(R.string.n_period,formatAorderDate(video)));
            // Prefers the sub name and falls back to the name, so the highlight line is rewritten
            // on every bind.
            if (!StringUtils.equalsNull(video.getSubName())) {
                highlightView.setText(video.getSubName());
            } else {
                highlightView.setText(video.getName());
            }
        }

    }

}
