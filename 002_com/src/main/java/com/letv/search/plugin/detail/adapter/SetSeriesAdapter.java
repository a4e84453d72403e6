/*
 * Adapter for the set-series episode grid. It owns the video list, the key and click listeners,
 * and a string display mode that SetSeriesViewHolder reads to choose between the episodes and
 * aorder fields. Each cell gets a holder once and is rebound and retagged with its position on
 * every getView call. The adapter's own focus listener plays a focus-in or focus-out animation on
 * the cell.
 */
package com.letv.search.plugin.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.core.scaleview.ScreenAdapter;
import com.letv.core.utils.LargeFocusUtil;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.model.DetailVideoInfo;

import java.util.ArrayList;
import java.util.List;

public class SetSeriesAdapter extends BaseAdapter implements View.OnFocusChangeListener {
    protected final List<DetailVideoInfo> videos = new ArrayList<DetailVideoInfo>();
    protected final LayoutInflater inflater;
    protected View.OnKeyListener keyListener;
    protected View.OnClickListener clickListener;
    /**
     * "1", the value the constructor sets, shows episodes; any other value, including null, shows
     * aorder.
     */
    protected String displayMode;

    public SetSeriesAdapter(Context context) {
        this.displayMode = "1";
        this.inflater = LayoutInflater.from(context);
    }

    public final DetailVideoInfo getVideo(final int position) {
        return this.videos.get(position);
    }

    /**
     * Returns the adapter's own list, so changes made through it are what getCount and getView
     * see.
     */
    public final List<DetailVideoInfo> getVideos() {
        return this.videos;
    }

    public final void setClickListener(final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setKeyListener(final View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public final void setDisplayMode(final String mode) {
        this.displayMode = mode;
    }

    @Override
    public int getCount() {
        return this.videos != null ? this.videos.size() : 0;
    }

    @Override
    public Object getItem(final int position) {
        return getVideo(position);
    }

    @Override
    public long getItemId(final int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        if (itemView == null) {
            itemView = this.inflater.inflate(R.layout.layout_detail_select_set_series_item, parent, false);
            itemView.setTag(new SetSeriesViewHolder(this, itemView));
            ScreenAdapter.getInstance();
        }
        SetSeriesViewHolder holder = (SetSeriesViewHolder) itemView.getTag();
        holder.bind(position);
        itemView.setOnKeyListener(this.keyListener);
        // The adapter itself becomes the focus listener on every bind, replacing any focus
        // listener a recycled cell had.
        itemView.setOnFocusChangeListener(this);
        itemView.setOnClickListener(this.clickListener);
        itemView.setTag(R.id.position_index, position);
        return itemView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // A gain in focus plays the focus-in animation on the cell view, and a loss plays the
        // focus-out animation.
        if(hasFocus)
            LargeFocusUtil.playAnimationFocusIn(view);
        else
            LargeFocusUtil.playAnimationFocusOut(view);
    }
}
