package com.letv.tv.player.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.tv.model.StreamCode;
import com.letv.tv.LetvApp;

import java.util.ArrayList;

/** The 350 screen's grid: the streams of the app (what a purchase plays), one name a cell. */
public class PlayGridAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<StreamCode> streams;

    public PlayGridAdapter(Context context) {
        this.context = context;
        // A null app list gives an empty grid rather than a failure in getCount.
        ArrayList<StreamCode> codes = LetvApp.getStreamCodes();
        this.streams = codes != null ? codes : new ArrayList<StreamCode>();
    }

    @Override
    public int getCount() {
        return streams.size();
    }

    @Override
    public Object getItem(int position) {
        return streams.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only if it is a TextView. Gravity and text are set again on
        // every bind, so no old text stays.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(streams.get(position).getName());
        return view;
    }
}
