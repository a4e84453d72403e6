/*
 * Adapter for a horizontal row of episode buttons, one per positive series entry of the detail
 * model, each built as a HorizontalTVSeriesHolder with the click listener. When the first holder
 * is created, it also resizes the RecyclerView so its width fits mPerScreenCount items, 15 unless
 * a count is given. The resize runs once per adapter, after that first item view has been laid
 * out.
 */
package com.letv.tv.detail.verticaldetail.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.letv.core.model.DetailModel;
import com.letv.core.model.ItemVideoSeriesModel;
import com.letv.core.model.SeriesModel;
import com.letv.tv.detail.R;
import com.letv.tv.detail.listener.OnSeriesItemClickListener;
import com.letv.tv.detail.verticaldetail.viewHolder.HorizontalListBaseHolder;
import com.letv.tv.detail.verticaldetail.viewHolder.HorizontalTVSeriesHolder;

import java.util.ArrayList;
import java.util.List;

public class HorizontalTVSeriesAdapter extends HorizontalListBaseAdapter<ItemVideoSeriesModel> {

    private final List<SeriesModel> mSeries;
    private final OnSeriesItemClickListener mItemClickListener;
    private boolean isParentWidthResized;

    /**
     * Number of items the resized row should hold at full width.
     */
    private int mPerScreenCount;

    public HorizontalTVSeriesAdapter(ItemVideoSeriesModel listModel, OnSeriesItemClickListener clickListener) {
        this(listModel, clickListener, 15);
    }

    public HorizontalTVSeriesAdapter(ItemVideoSeriesModel listModel, OnSeriesItemClickListener clickListener, int perScreenCount) {
        super(listModel);
        mSeries = listModel.getDetailModel().getPositiveSeries();
        mItemClickListener = clickListener;
        setHasStableIds(true);
        isParentWidthResized = false;
        mPerScreenCount = perScreenCount;
    }


    /**
     * 合并所有集
     */
    private List<SeriesModel> combineSeriesModels(DetailModel detailModel) {
        // A null detail model gives null rather than an empty list.
        if (detailModel == null) {
            return null;
        }
        List<SeriesModel> combineList = new ArrayList<>();

        // Positive entries come first, then pre-series entries. A missing list is skipped, so if
        // both are missing the result is an empty list.
        if (detailModel.getPositiveSeries() != null) {
            combineList.addAll(detailModel.getPositiveSeries());
        }
        if (detailModel.getPreSeries() != null) {
            combineList.addAll(detailModel.getPreSeries());
        }
        return combineList;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_horizontal_tv_series;
    }

    @Override
    public int getItemCount() {
        return mSeries.size();
    }


    @Override
    protected HorizontalListBaseHolder createHolder(View view, int viewType) {

        // The flag makes only the first created holder trigger the resize, even though every item
        // shares the same layout.
        if (!isParentWidthResized) {
            isParentWidthResized = true;

            if (parentView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                final ViewGroup.MarginLayoutParams pm = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                // Posting defers measuring until the item view has been laid out, since getWidth
                // is 0 before then. For example, an item 80 px wide with 10 px margins on each
                // side gives width 100; with 15 per screen, totalWidth is 1500, and parent padding
                // of 20 on each side sets the parent width to 1460.
                view.post(() -> {
                    int width = view.getWidth() + pm.leftMargin + pm.rightMargin;
                    int totalWidth = width * mPerScreenCount;

                    // Checked again inside the posted task, which runs later, before the params
                    // are cast.
                    if (parentView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) parentView.getLayoutParams();
                        layoutParams.width = totalWidth - parentView.getPaddingLeft() - parentView.getPaddingRight();
                        // Assigning the layout params back triggers a new layout pass with the new
                        // width.
                        parentView.setLayoutParams(layoutParams);
                    }
                });
            }

        }


        return new HorizontalTVSeriesHolder(view, mItemClickListener);
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the positive series entry at this position.
        return mSeries.get(position).hashCode();
    }
}
