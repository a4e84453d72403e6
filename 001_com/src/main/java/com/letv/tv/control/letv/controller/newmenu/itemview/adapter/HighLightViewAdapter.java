package com.letv.tv.control.letv.controller.newmenu.itemview.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.model.SeriesModel;
import com.letv.core.utils.DevicesUtils;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.controller.newmenu.HighLightListModel;
import com.letv.tv.control.letv.controller.newmenu.callback.ItemViewCallBack;
import com.letv.tv.control.letv.controller.newmenu.callback.PopUpViewTransferCallBack;

/**
 * RecyclerView adapter for a row of highlight cards taken from a HighLightListModel. Each bind
 * draws the card, marks the one at the model's current selection and tags the card with its
 * SeriesModel, then routes clicks to the ItemViewCallBack. The holders read the row number and the
 * PopUpViewTransferCallBack back from this adapter to move focus between menu rows.
 */
public class HighLightViewAdapter extends RecyclerView.Adapter<HighLightViewHolder> {

    private PopUpViewTransferCallBack transferCallBack;
    private ItemViewCallBack itemViewCallBack;
    private int row;
    private HighLightListModel data;

    /**
     * currentRow is the index of this list's row, which the holders pass to moveUp and moveDown.
     */
    public HighLightViewAdapter(PopUpViewTransferCallBack transferCallBack, ItemViewCallBack itemViewCallBack, HighLightListModel data, int currentRow) {

        this.transferCallBack = transferCallBack;
        this.itemViewCallBack = itemViewCallBack;
        this.data = data;
        this.row = currentRow;
    }

    public PopUpViewTransferCallBack getTransferCallBack() {
        return transferCallBack;
    }

    public int getRow() {
        return row;
    }

    @NonNull
    @Override
    public HighLightViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // An image scale of exactly 0.8 picks the low layout; every other scale uses the full
        // layout with image and duration.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(DevicesUtils.getImageScale() == 0.8f ? R.layout.item_high_light_view_for_low : R.layout.item_high_light_view, parent, false);
        return new HighLightViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull HighLightViewHolder holder, int position) {

        SeriesModel seriesModel = data.getTabModels().get(position);

        // Only the position equal to getCurrentSelectPosition is drawn as selected.
        holder.uadateUI(seriesModel, data.getCurrentSelectPosition() == position);

        // The click handler only receives the card view, so the tag is how it learns which
        // SeriesModel was chosen.
        holder.mBaseCardView.setTag(seriesModel);
        holder.mBaseCardView.setOnClickListener(v -> {
            itemViewCallBack.onClickListener(v);
        });

    }

    @Override
    public int getItemCount() {
        return data.getTabModels().size();
    }

}
