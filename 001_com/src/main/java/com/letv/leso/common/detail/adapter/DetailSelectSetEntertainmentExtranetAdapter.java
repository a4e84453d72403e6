/*
 * Shows extranet entertainment clips as rows that pair one shared name with each video's own name.
 * getView inflates the row once and keeps a ViewHolderExtranet as its tag. On every bind it
 * refills the text, stores the position under R.id.position_index and attaches the base class's
 * listeners again.
 */
package com.letv.leso.common.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.leso.common.R;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.leso.common.voice.ViewVoiceBinder;

public class DetailSelectSetEntertainmentExtranetAdapter extends DetailSelectSetEntertainmentBaseAdapter {

    /**
     * Every row shows this same text, and rows read it only in setData, so set it before the list
     * draws.
     */
    private String entertainmentName;

    public DetailSelectSetEntertainmentExtranetAdapter(Context cxt) {
        super(cxt);

    }

    public void setEntertainmentName(String name) {
        entertainmentName = name;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View v = convertView;
        if (convertView == null) {
            v = inflater.inflate(R.layout.layout_detail_select_extranet_entertainment_item, viewGroup, false);
            v.setTag(new ViewHolderExtranet(v));
        }
        ViewHolder vh = (ViewHolder) v.getTag();
        vh.setData(i);
        v.setTag(R.id.position_index, i);
        v.setOnClickListener(childOnClickListener);
        v.setOnKeyListener(childOnKeyListener);
        return v;
    }

    private class ViewHolderExtranet extends ViewHolder {

        TextView nameView;
        TextView highlightView;
        View itemView;

        public ViewHolderExtranet(View row) {
            super();
            nameView = (TextView) row.findViewById(R.id.entertainment_name);
            highlightView = (TextView) row.findViewById(R.id.entertainment_highlight);
            itemView = row;
        }

        @Override
        public void setData(int i) {
            DetailVideoInfo video = getItem(i);
            nameView.setText(entertainmentName);
            highlightView.setText(video.getName());
            // The voice command uses the video name, the same text the highlight view shows.
            ViewVoiceBinder.bindVoiceCommand(itemView, video.getName());
        }

    }

}
