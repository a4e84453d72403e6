/*
 * Binds an image-list model to a common-list row: an optional section title over a horizontal
 * image list. It also routes the list's click, focus and select events to the shared listener
 * under the fixed value 12. bindHolder fills or hides the title, then stores position and view
 * type through the base class. It then installs a new adapter, or hides the row when the model has
 * no series items. A focus gain scrolls the inner list so the item lands at the base class's
 * alignment slot.
 */
package com.letv.tv.verticaldetail.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.letv.tv.R;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.verticaldetail.adapter.HorizontalImageListAdapter;
import com.letv.tv.verticaldetail.model.ItemImageListModel;

/**
 * Detail page's commonlist list view holder
 */
public class VerticalPageCommonListHolder extends VerticalDetailPageHolder<ItemImageListModel> {

    private final TextView mTextView;

    ///////////////////////////////////////////////////////////////////////////
    // LifeCycle
    ///////////////////////////////////////////////////////////////////////////
    public VerticalPageCommonListHolder(RecyclerView.RecycledViewPool pool, View view, Context context,
                                        OnRecycleVerticalItemClickListener listener) {
        // Wiring follows the base constructor, which has already created mLayoutManager and
        // mItemDecoration; the decoration is styled before it is added.
        super(view, context, listener);
        mTextView = (TextView) view.findViewById(R.id.tv_list_section_title);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_recycler_view);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mItemDecoration.setDecorationStyle3(mContext);
        mRecyclerView.addItemDecoration(mItemDecoration);
    }

    /**
     * Gives callers the inner recycler; it is null once release has run.
     */
    public RecyclerView getListView() {
        return mRecyclerView;
    }

    @Override
    public void bindHolder(ItemImageListModel entity, int position) {
        // The section name is read once; an empty or null name hides the title view instead of
        // leaving a blank line.
        String title = entity.getSectionName();
        //hide the title when there is no section name
        if (!TextUtils.isEmpty(title)) {
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(title);
        } else {
            mTextView.setVisibility(View.GONE);
        }

        // Recorded before the adapter is set, so focus handling uses this row's position and view
        // type.
        bindBaseHolder(entity, position);
        initRelation(entity);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private
    ///////////////////////////////////////////////////////////////////////////
    private void initRelation(ItemImageListModel itemImageListModel) {
        // A null model or an empty series list hides the row and returns before setAdapter,
        // leaving any earlier adapter in place behind the hidden view.
        if (itemImageListModel == null || itemImageListModel.getSeriesModels().size() <= 0) {
            this.itemView.setVisibility(View.GONE);
            return;
        }

        this.itemView.setVisibility(View.VISIBLE);
        HorizontalImageListAdapter mAdapter = new HorizontalImageListAdapter(itemImageListModel, mListener);
        mAdapter.setStopHeadTrailKeyListener(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Every callback passes 12 instead of the item index; pos matters only for scrolling on focus.
     */
    private final IRecyclerStateChangeListener mListener = new IRecyclerStateChangeListener() {
        @Override
        public void onItemClick(View view, int pos) {
            mItemClickListener.onItemClick(view, 12);
        }

        @Override
        public void onItemHasFocus(boolean hasFocus, View view, int pos) {
            view.setTag(R.id.detail_module_id, String.valueOf(12));
            // Tags the focused view and reports the row's outer position, mPosition, with the
            // value 12.
            mItemClickListener.onItemHasFocus(hasFocus, view, mPosition, 12);
            //panel scroll
            if (hasFocus) {
                // Only a focus gain scrolls; a focus loss is reported without moving the list.
                scrollToItem(pos, mLayoutManager, mRecyclerView, true, true);
            }
        }

        @Override
        public void onSelect(int pos) {
            mItemClickListener.onSelect(12);
        }
    };
}
