package com.letv.tv.player.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.tv.model.VideoTopicsPackageContentModel;
import com.letv.tv.player.R;

import java.util.List;

/** The video topic screen's list: one video name a row, the one playing in the selected colour. */
public class TopicListAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<VideoTopicsPackageContentModel> contents;
    private final LayoutInflater inflater;
    /**
     * -1 matches no row, so no row is coloured until a position is set.
     */
    private int selectedPosition = -1;

    public TopicListAdapter(Activity activity, List<VideoTopicsPackageContentModel> contents, LayoutInflater inflater) {
        this.activity = activity;
        this.contents = contents;
        this.inflater = inflater;
    }

    public void setSelectedPosition(int position) {
        // The list does not redraw here; the caller must refresh it for the colour to move.
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return contents == null ? 0 : contents.size();
    }

    @Override
    public Object getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        // Numbered from one: position 0 shows as "1. " and the name.
        view.setText((position + 1) + ". " + contents.get(position).getName());
        // The colour is set on every bind, because recycled rows keep whatever colour they last
        // had.
        view.setTextColor(activity.getResources().getColor(position == selectedPosition
                ? R.color.text_selected : R.color.text_normal));
        return view;
    }
}
