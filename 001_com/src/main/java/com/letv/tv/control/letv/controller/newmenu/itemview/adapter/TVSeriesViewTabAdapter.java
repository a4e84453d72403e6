/*
 * Adapts the tab list of an ItemSeriesTabListModel into a RecyclerView of TVSeriesViewTabHolder
 * cells. Each holder gets its click and focus listeners once, at creation. Those listeners read
 * the holder's layout position when an event fires and then notify an optional
 * OnItemClickListener. The holders call back into this adapter for the row index and for the two
 * navigation callbacks passed to the constructor.
 */
package com.letv.tv.control.letv.controller.newmenu.itemview.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.model.ItemSeriesTabListModel;
import com.letv.core.model.SeriesTabModel;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.controller.newmenu.callback.ItemViewCallBack;
import com.letv.tv.control.letv.controller.newmenu.callback.PopUpViewTransferCallBack;

import java.util.List;

public class TVSeriesViewTabAdapter extends RecyclerView.Adapter<TVSeriesViewTabHolder> {

    private OnItemClickListener mOnItemClickListener;
    private List<SeriesTabModel> mSeriesTab;
    private ItemSeriesTabListModel ListModel;
    private PopUpViewTransferCallBack transferCallBack;
    private ItemViewCallBack itemViewCallBack;
    private int row;

    /**
     * getItemCount uses the tab list captured here, while onBindViewHolder passes the whole model,
     * whose current select position decides which tab is playing.
     */
    public TVSeriesViewTabAdapter(ItemSeriesTabListModel seriesTabModels, PopUpViewTransferCallBack transferCallBack, ItemViewCallBack itemViewCallBack, int row) {
        super();
        this.ListModel = seriesTabModels;
        this.transferCallBack = transferCallBack;
        this.itemViewCallBack = itemViewCallBack;
        this.row = row;
        this.mSeriesTab = seriesTabModels.getSeriesTabModels();
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public TVSeriesViewTabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_tv_series_view_tab, parent, false);
        // Listeners are attached here rather than in onBindViewHolder, so each view gets them only
        // once. Because they read getLayoutPosition at event time, a recycled holder reports its
        // new position.
        final TVSeriesViewTabHolder holder = new TVSeriesViewTabHolder(view, this);
        bindViewClickListener(holder);

        return holder;

    }

    public ItemViewCallBack getItemViewCallBack() {
        return itemViewCallBack;
    }

    public PopUpViewTransferCallBack getTransferCallBack() {
        return transferCallBack;
    }

    public int getRow() {
        return row;
    }

    @Override
    public void onBindViewHolder(@NonNull TVSeriesViewTabHolder holder, int position) {
        holder.fillData(ListModel,position);
    }

    /**
     * Ids equal positions, which the setHasStableIds(true) call in the constructor relies on; item
     * 3 always has id 3.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        return mSeriesTab.size();
    }


    private void bindViewClickListener(final TVSeriesViewTabHolder holder) {
        if (holder != null) {
            final View itemView = holder.itemView;
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (getOnItemClickListener() != null) {
                        getOnItemClickListener().onItemClick(TVSeriesViewTabAdapter.this, v,
                                holder.getLayoutPosition());
                    }
                }
            });
            // A View keeps a single focus-change listener, so this one replaces the
            // TabFocusChangeListener that the holder constructor set on the same view. A focused
            // tab's text turns color_ffd0a465 and is marked selected. On focus loss, the view's
            // selected state, which fillData sets for the playing tab, chooses between
            // color_ffd0a465 and white_80.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The position is stored under tag_adapter_position on every focus change,
                    // gained or lost, so any code reading the tag sees the latest position.
                    itemView.setTag(R.id.tag_adapter_position, holder.getLayoutPosition());
                    if (hasFocus) {
                        holder.getTVSeriesText().setTextColor(v.getResources().getColor(R.color.color_ffd0a465));
                        holder.getTVSeriesText().setSelected(true);
                    } else {
                        holder.getTVSeriesText().setSelected(false);
                        if (v.isSelected()) {
                            holder.getTVSeriesText().setTextColor(v.getResources().getColor(R.color.color_ffd0a465));
                        } else {
                            holder.getTVSeriesText().setTextColor(v.getResources().getColor(R.color.white_80));
                        }
                    }
                    if (getOnItemClickListener() != null) {
                        getOnItemClickListener().onItemFocusChange(v, holder.getLayoutPosition(),
                                hasFocus);
                    }
                }
            });
        }
    }

    /**
     * Both methods are called only while a listener is set, and each receives the holder's layout
     * position at the time of the event.
     */
    public interface OnItemClickListener {

        /**
         * 获取焦点
         */
        void onItemFocusChange(View view, int postion, boolean hasFocus);

        /**
         * 点击事件
         */
        void onItemClick(TVSeriesViewTabAdapter adapter, View view, int postion);

    }


    public void setOnItemClickListener(@Nullable OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return this.mOnItemClickListener;
    }

}
