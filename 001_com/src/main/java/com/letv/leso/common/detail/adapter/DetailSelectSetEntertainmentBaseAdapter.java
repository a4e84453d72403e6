/*
 * Base for the entertainment selection adapters: it holds the video list that callers fill through
 * getVideos and answers count and item lookups from it. It also keeps the shared click and key
 * listeners for subclasses to attach in getView. Subclasses supply the layout and a ViewHolder
 * whose setData reads the item at the given position.
 */
package com.letv.leso.common.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.search.plugin.detail.model.DetailVideoInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class DetailSelectSetEntertainmentBaseAdapter extends BaseAdapter {

    protected View.OnKeyListener childOnKeyListener;
    protected View.OnClickListener childOnClickListener;

    protected final List<DetailVideoInfo> videos = new ArrayList<>();

    protected final Context context;
    protected final LayoutInflater inflater;

    public DetailSelectSetEntertainmentBaseAdapter(Context cxt) {
        super();
        this.context = cxt;
        this.inflater = LayoutInflater.from(cxt);
    }

    public void setChildOnKeyListener(View.OnKeyListener l) {
        childOnKeyListener = l;
    }

    public void setChildOnClickListener(View.OnClickListener l) {
        childOnClickListener = l;
    }

    public List<DetailVideoInfo> getVideos() {
        return videos;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public DetailVideoInfo getItem(int i) {
        // Throws IndexOutOfBoundsException for a position outside the list, as List.get does.
        return videos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public abstract View getView(int i, View convertView, ViewGroup viewGroup);

    protected abstract class ViewHolder {

        public abstract void setData(int i);

    }

}
