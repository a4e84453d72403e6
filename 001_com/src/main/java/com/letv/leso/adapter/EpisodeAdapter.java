package com.letv.leso.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.leso.R;
import com.letv.leso.model.DetailVideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The episodes of an album on the older detail page's set tabs; a subclass lays out one item. Each item carries its position (R.id.position_index) for the tab's key and click
 * listeners.
 */
public abstract class EpisodeAdapter extends BaseAdapter {

    protected final Context context;
    /**
     * Owned here and handed out live by getItems; nothing in this class notifies, so callers call
     * notifyDataSetChanged after changing it.
     */
    private final List<DetailVideoInfo> items = new ArrayList<DetailVideoInfo>();
    private View.OnKeyListener keyListener;
    private View.OnClickListener clickListener;

    protected EpisodeAdapter(Context context) {
        this.context = context;
    }

    public List<DetailVideoInfo> getItems() {
        return items;
    }

    public void setKeyListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DetailVideoInfo getItem(int position) {
        // An out-of-range position, such as -1, gives null rather than throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(getItemLayout(), parent, false);
            // Focusable is set only when a view is inflated; a recycled view keeps it.
            view.setFocusable(true);
        }
        // Indexes directly, unlike getItem; the list asks only for 0 to getCount()-1.
        bind(view, items.get(position));
        // The tag and listeners are set on every bind, so a recycled view reports the position it
        // now shows.
        view.setTag(R.id.position_index, Integer.valueOf(position));
        view.setOnKeyListener(keyListener);
        view.setOnClickListener(clickListener);
        return view;
    }

    protected abstract int getItemLayout();

    protected abstract void bind(View view, DetailVideoInfo video);
}
