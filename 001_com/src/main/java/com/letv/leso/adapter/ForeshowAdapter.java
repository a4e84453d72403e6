package com.letv.leso.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.leso.R;
import com.letv.leso.model.DetailVideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The foreshow and clips grid of the older detail page: one poster block a video, each tagged with
 * its position (R.id.position_index) for the fragment's key and click listeners.
 */
public class ForeshowAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Owned here; getData and getItems both return this same list, so a change through either
     * shows in the grid once notified.
     */
    private final List<DetailVideoInfo> items = new ArrayList<DetailVideoInfo>();
    private View.OnKeyListener keyListener;
    private View.OnClickListener clickListener;

    public ForeshowAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /** The live list the grid shows; callers notify after changing it. */
    public List<DetailVideoInfo> getData() {
        return items;
    }

    /**
     * Returns the same live list as getData.
     */
    public List<DetailVideoInfo> getItems() {
        return items;
    }

    public void setOnKeyListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DetailVideoInfo getItem(int position) {
        // An out-of-range position, such as -1, gives null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.layout_detail_video_block, parent, false);
            // Focusable is set only on inflation; a recycled view already has it.
            view.setFocusable(true);
        }
        // Text and poster are rebound every time, since a recycled view still holds the previous
        // video's.
        DetailVideoInfo video = items.get(position);
        ((TextView) view.findViewById(R.id.tv_name)).setText(video.getName());
        ((TextView) view.findViewById(R.id.tv_duration)).setText(video.getDuration());
        ImageCacheUtils.showImageForSingleView(video.getPoster(), (ImageView) view.findViewById(R.id.iv_bg));
        // Rewritten on every bind so the listeners read the position this view shows now, not the
        // one it was inflated for.
        view.setTag(R.id.position_index, Integer.valueOf(position));
        // Listeners set after views exist reach them only when those views are next bound.
        view.setOnKeyListener(keyListener);
        view.setOnClickListener(clickListener);
        return view;
    }
}
