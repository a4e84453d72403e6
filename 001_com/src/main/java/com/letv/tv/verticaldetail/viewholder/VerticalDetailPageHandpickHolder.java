/*
 * Binds an image-list model to a handpick row: a title that is shown only when a section name
 * exists, over a horizontal three-image gallery. bindHolder sets the title, records position and
 * view type through the base class, then installs a new adapter, or hides the row when there are
 * no series items. Gallery events reach the outer listener tagged with the fixed value 15. Focus
 * gains also scroll the gallery toward the base class's alignment slot.
 */
package com.letv.tv.verticaldetail.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.letv.tv.R;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.verticaldetail.adapter.HorizontalGallery3ImageAdapter;
import com.letv.tv.verticaldetail.model.ItemImageListModel;

/**
 * Detail page's handpick list view holder
 */
public class VerticalDetailPageHandpickHolder extends VerticalDetailPageHolder<ItemImageListModel> {

    private final TextView mTextView;

    public VerticalDetailPageHandpickHolder(View view, Context context, OnRecycleVerticalItemClickListener listener) {
        // Relies on the base constructor having created mLayoutManager and mItemDecoration; the
        // style is applied before the decoration is added.
        super(view, context,listener);
        mTextView = (TextView) view.findViewById(R.id.tv_list_section_title);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_recycler_view);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mItemDecoration.setDecorationStyle3(mContext);
        mRecyclerView.addItemDecoration(mItemDecoration);
    }

    @Override
    public void bindHolder(ItemImageListModel entity, int position) {
        mTextView.setText(entity.getSectionName());

        //hide the title when there is no section name
        if (!TextUtils.isEmpty(entity.getSectionName())) {
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(entity.getSectionName());
        } else {
            mTextView.setVisibility(View.GONE);
        }

        // Position and view type are stored before the adapter goes in, so focus callbacks and
        // alignToItem see this bind's values.
        bindBaseHolder(entity, position);
        initHandpick(entity);
    }


    ///////////////////////////////////////////////////////////////////////////
    // Private
    ///////////////////////////////////////////////////////////////////////////
    private void initHandpick(ItemImageListModel itemImageListModel) {
        // A null model or an empty series list hides the row and returns before setAdapter. The
        // recycler keeps whatever adapter an earlier bind gave it, and only the hidden row keeps
        // it out of sight.
        if (itemImageListModel == null || itemImageListModel.getSeriesModels().size() <= 0) {
            this.itemView.setVisibility(View.GONE);
            return;
        }

        this.itemView.setVisibility(View.VISIBLE);
        HorizontalGallery3ImageAdapter mAdapter = new HorizontalGallery3ImageAdapter(itemImageListModel, mStateChangeListener);
        mAdapter.setStopHeadTrailKeyListener(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * All three callbacks send 15 in place of the item index; the index pos only drives scrolling
     * on focus.
     */
    private final IRecyclerStateChangeListener mStateChangeListener = new IRecyclerStateChangeListener() {
        @Override
        public void onItemClick(View view, int pos) {
            mItemClickListener.onItemClick(view, 15);
        }

        @Override
        public void onItemHasFocus(boolean hasFocus, View view, int pos) {
            view.setTag(R.id.detail_module_id, String.valueOf(15));
            // Passes the row's outer position, mPosition, alongside the fixed value 15 and the tag
            // just set on the view.
            mItemClickListener.onItemHasFocus(hasFocus, view, mPosition, 15);
            if (hasFocus) {
                // Only a focus gain scrolls; a focus loss is reported without moving the list.
                scrollToItem(pos, mLayoutManager, mRecyclerView, true, true);
            }
        }

        @Override
        public void onSelect(int pos) {
            mItemClickListener.onSelect(15);
        }
    };
}
