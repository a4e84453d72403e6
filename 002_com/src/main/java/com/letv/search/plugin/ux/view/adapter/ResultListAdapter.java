/*
 * Drives the vertical list of result rows. setData stores a list of column beans, and each bean's
 * column type becomes the view type. onCreateViewHolder turns that type into the matching row
 * holder over a horizontal_view layout, and onBindViewHolder gives the holder that bean's result
 * list. The adapter also carries the context, resources, inflater and item listener that row
 * holders and their item providers read.
 */
package com.letv.search.plugin.ux.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.ux.bean.ResultColumnBean;
import com.letv.search.plugin.ux.presenter.ViewTracker;
import com.letv.search.plugin.ux.view.HorizontalLinearLayoutManager;

import java.util.List;

public final class ResultListAdapter extends RecyclerView.Adapter {

    public Context context;
    Resources resources;
    LayoutInflater inflater;
    public HorizontalLinearLayoutManager layoutManager;
    /**
     * Item providers pass this to item holders for view tracking, and this class never assigns it.
     */
    ViewTracker itemListener;

    private Logger2 logger = new Logger2("ResultListAdapter");
    private List<ResultColumnBean> columns;

    public ResultListAdapter(Context context) {
        this.context = context;
        resources = this.context.getResources();
        inflater = LayoutInflater.from(context);
        layoutManager = new HorizontalLinearLayoutManager(context, 0, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ColumnViewHolder holder = null;
        View view = inflater.inflate(R.layout.horizontal_view, parent, false);
        switch (viewType) {
            case 0:
                holder = new LetvColumnHolder(this, view);
                break;
            case 1:
                holder = new MusicColumnHolder(this, view);
                break;
            case 2:
                holder = new AppStoreColumnHolder(this, view);
                break;
            case 3:
                holder = new GameCenterColumnHolder(this, view);
                break;
            case 4:
                holder = new LocalAppColumnHolder(this, view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ColumnViewHolder) {
            ColumnViewHolder columnHolder = (ColumnViewHolder) holder;
            columnHolder.bindData(columns.get(position).getResultList());
        }
    }

    @Override
    public int getItemCount() {
        // There are zero rows when no list was set or the list is empty.
        if (columns != null && columns.size() > 0) {
            return columns.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (columns != null && columns.size() > 0) {
            return columns.get(position).getColumnType();
        }
        return 0;
    }

    /**
     * The list is kept by reference and no change is notified, so callers must notify the adapter
     * after setting it, and a null list throws when its size is logged.
     */
    public void setData(List<ResultColumnBean> columns) {
        logger.info("setData searchData size = " + columns.size());
        this.columns = columns;
    }

    /**
     * Empties the same list object that was passed to setData, then redraws.
     */
    public void clear() {
        if (columns != null) {
            columns.clear();
            notifyDataSetChanged();
        }
    }

}
