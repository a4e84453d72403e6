package com.letv.tv.player.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.letv.tv.model.AlbumListForSingleVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommendations' two rows as columns: position i holds the upper row's item i over the lower
 * row's; the first column laid out tells the callback its width.
 */
public class RecommendRowAdapter extends BaseAdapter {
    private final Activity activity;
    private final RecommendItemBinder binder;
    private final RecommendItemCallback callback;
    /**
     * Never null: setData swaps a null list for an empty one.
     */
    private List<AlbumListForSingleVideo> upper = new ArrayList<AlbumListForSingleVideo>();
    private List<AlbumListForSingleVideo> lower = new ArrayList<AlbumListForSingleVideo>();
    /**
     * Never reset, not even by setData, so the callback hears at most one width.
     */
    private boolean widthTold;

    public RecommendRowAdapter(Activity activity, Fragment fragment, RecommendItemBinder binder,
            RecommendItemCallback callback) {
        this.activity = activity;
        this.binder = binder;
        this.callback = callback;
    }

    public void setData(List<AlbumListForSingleVideo> upper, List<AlbumListForSingleVideo> lower) {
        this.upper = upper == null ? new ArrayList<AlbumListForSingleVideo>() : upper;
        this.lower = lower == null ? new ArrayList<AlbumListForSingleVideo>() : lower;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The longer row sets the count. For example, 5 upper and 3 lower items give 5 columns,
        // and the last two have blank lower cells.
        return Math.max(upper.size(), lower.size());
    }

    @Override
    public Object getItem(int position) {
        // Only the upper item; null past its end.
        return position < upper.size() ? upper.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new column every time, since convertView is not reused; an old column's items never
        // carry over.
        final LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        addItem(column, position < upper.size() ? upper.get(position) : null);
        addItem(column, position < lower.size() ? lower.get(position) : null);
        if (position == 0 && !widthTold) {
            // Posted so the width is read after layout. A zero width is not reported; the read is
            // tried again only when position 0 is built again.
            column.post(new Runnable() {
                @Override
                public void run() {
                    if (!widthTold && column.getWidth() > 0) {
                        widthTold = true;
                        callback.onItemWidth(column.getWidth());
                    }
                }
            });
        }
        return column;
    }

    private void addItem(LinearLayout column, AlbumListForSingleVideo item) {
        View itemView = binder.createItemView(column);
        if (item == null) {
            // A blank item, marked not visible, fills the shorter row so every column has two
            // cells.
            item = new AlbumListForSingleVideo();
            item.setVisiable(false);
        }
        binder.bind(itemView, item);
        column.addView(itemView);
    }
}
