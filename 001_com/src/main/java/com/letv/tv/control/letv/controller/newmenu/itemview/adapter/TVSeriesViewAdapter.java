package com.letv.tv.control.letv.controller.newmenu.itemview.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.letv.core.log.Logger;
import com.letv.core.model.SeriesModel;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.controller.newmenu.callback.ItemViewCallBack;
import com.letv.tv.control.letv.controller.newmenu.callback.PopUpViewTransferCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the episode list in the menu. setData copies the given series list and, when more
 * data exists, appends a FooterItem marker; at that position the caller's footer layout is shown
 * instead of an episode. Each episode holder gets click and focus listeners here. A click moves
 * the playing position, rebinds the old and new rows and reports to the OnItemClickListener. A
 * focus change swaps the background and number colour and is reported as well. The holders use
 * this adapter's row, transfer callback and playing position.
 */
public class TVSeriesViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "TVSeriesViewAdapter";

    private static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_FOOTER = 1;

    private List<SeriesModel> posterList = new ArrayList<>();
    /**
     * Index of the episode drawn as playing; it starts at 0 and changes on clicks or through
     * setPlayingPosition.
     */
    private int playingPosition = 0;
    private PopUpViewTransferCallBack transferCallBack;
    private ItemViewCallBack itemViewCallBack;
    private int row;

    public TVSeriesViewAdapter(PopUpViewTransferCallBack transferCallBack, ItemViewCallBack itemViewCallBack, int currentRow) {
        this.transferCallBack = transferCallBack;
        this.itemViewCallBack = itemViewCallBack;
        this.row = currentRow;

        // Item ids are positions (see getItemId), so an id follows the slot and not the episode.
        setHasStableIds(true);
    }

    public void setData(List<SeriesModel> data) {
        posterList.clear();
        posterList.addAll(data);
        notifyDataSetChanged();
    }

    public void setData(List<SeriesModel> data, boolean isHasMoreData) {
        posterList.clear();
        posterList.addAll(data);
        if (isHasMoreData)
            posterList.add(posterList.size(), new FooterItem());
        notifyDataSetChanged();
    }

    public PopUpViewTransferCallBack getTransferCallBack() {
        return transferCallBack;
    }

    public int getRow() {
        return row;
    }


    /**
     * Must be set before a footer holder is created, since the footer holder wraps this layout.
     */
    private LinearLayout mFooterLayout;

    public void setFooterLayout(LinearLayout layout) {
        mFooterLayout = layout;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View root;
        RecyclerView.ViewHolder viewHolder = null;

        // The episode layout is inflated for every view type, even though a footer holder uses
        // mFooterLayout instead.
        root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_series_view, parent, false);

        switch (viewType) {

            case VIEW_TYPE_NORMAL:
                TVSeriesViewHolder holder = new TVSeriesViewHolder(root, TVSeriesViewAdapter.this);
                viewHolder = holder;
                Logger.i(TAG, "onCreateViewHolder VIEW_TYPE_NORMAL getPlayingPosition" + getPlayingPosition());

                bindViewClickListener(holder);
                break;

            case VIEW_TYPE_FOOTER:
                viewHolder = new FooterViewHolder(mFooterLayout);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Footer positions have nothing to bind.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_NORMAL:
                TVSeriesViewHolder normalHolder = (TVSeriesViewHolder) holder;
                SeriesModel data = posterList.get(position);
                normalHolder.fillData(data, position, getPlayingPosition());
                Logger.i(TAG, "onBindViewHolder VIEW_TYPE_NORMAL position = " + position + ", getPlayingPosition " + getPlayingPosition());
                break;

        }

    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // A null entry matches neither type and throws, as would any other element type.
        Object object = posterList.get(position);
        if (object instanceof FooterItem)
            viewType = VIEW_TYPE_FOOTER;
        else if (object instanceof SeriesModel)
            viewType = VIEW_TYPE_NORMAL;
        else
            throw new RuntimeException("Unknown item type.");
        return viewType;
    }

    @Override
    public int getItemCount() {
        return posterList == null ? 0 : posterList.size();
    }

    public SeriesModel getItem(int position) {
        // At the footer position this returns the FooterItem marker.
        return posterList == null ? null : posterList.get(position);
    }

    public ItemViewCallBack getItemViewCallBack() {
        return itemViewCallBack;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(TVSeriesViewAdapter adapter, View view, int position);

        void onItemFocusChange(View view, int position, boolean isFocus);
    }

    private static class FooterItem extends SeriesModel {
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {


        public FooterViewHolder(View itemView) {
            super(itemView);
        }


    }

    private void bindViewClickListener(final TVSeriesViewHolder holder) {
        if (holder != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.i(TAG, "holder.itemView onClick");
                    if (getOnItemClickListener() != null && holder != null) {
                        // Order: rebind the old playing row, record the new position, rebind the
                        // new row, then report. With episode 2 playing and a click on 5, rows 2
                        // and 5 are redrawn and playingPosition becomes 5. With no listener set, a
                        // click changes nothing.
                        notifyItemChanged(getPlayingPosition());
                        setPlayingPosition(holder.getLayoutPosition());
                        notifyItemChanged(holder.getLayoutPosition());
                        getOnItemClickListener().onItemClick(TVSeriesViewAdapter.this, v, holder.getLayoutPosition());
                    }
                }
            });
            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(final View v, final boolean hasFocus) {
                    Logger.i(TAG, "onFocusChange");
                    // Tags the view with its current layout position under tag_adapter_position.
                    v.setTag(R.id.tag_adapter_position, holder.getLayoutPosition());

                    if (hasFocus) {
                        holder.getSeriesLayoutView().setBackgroundResource(R.drawable.detail_widget_common_shape_focus);

                    } else {
                        holder.getSeriesLayoutView().setBackgroundResource(R.drawable.detail_widget_common_shape_not_focus);
                    }

                    // Number colour: a selected view stays gold whether focused or not; otherwise
                    // the number is black when focused and white when not.
                    if (v.isSelected()) {
                        holder.getSeriesNumberView().setTextColor(v.getResources().getColor(R.color.color_ffd0a465));
                    }else if (hasFocus)
                    {
                        holder.getSeriesNumberView().setTextColor(v.getResources().getColor(R.color.black_80));
                    }
                    else
                    {
                        holder.getSeriesNumberView().setTextColor(v.getResources().getColor(R.color.white_80));
                    }
                    // Reported after the styling, and only when a listener is set.
                    if (getOnItemClickListener() != null) {
                        getOnItemClickListener().onItemFocusChange(v, holder.getLayoutPosition(), hasFocus);
                    }
                }
            });
        }
    }

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    private TVSeriesViewAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(@Nullable TVSeriesViewAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public final TVSeriesViewAdapter.OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }
}
