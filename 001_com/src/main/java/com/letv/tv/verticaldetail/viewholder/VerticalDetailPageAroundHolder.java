/*
 * Binds a section model to a row that shows an optional title above a horizontal image gallery. It
 * also forwards the gallery's click, focus and select events to the shared item listener.
 * bindHolder shows or hides the title, then records position, module name and view type through
 * the base class. It then builds a new gallery adapter, or hides the whole row when the model has
 * no around items. When a gallery item gains focus, the gallery scrolls so that item sits at the
 * slot the base class picks for this view type.
 */
package com.letv.tv.verticaldetail.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.letv.tv.R;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.verticaldetail.adapter.HorizontalGallery4ImageAdapter;
import com.letv.tv.verticaldetail.model.ItemAroundModel;

public class VerticalDetailPageAroundHolder extends VerticalDetailPageHolder<ItemAroundModel> {

    private final TextView mTextView;

    ///////////////////////////////////////////////////////////////////////////
    // LifeCycle
    ///////////////////////////////////////////////////////////////////////////
    public VerticalDetailPageAroundHolder(final View view, Context context, OnRecycleVerticalItemClickListener listener) {
        // The base constructor creates the layout manager and the decoration, so both exist before
        // they are attached here. The decoration style is set before the decoration is added to
        // the recycler.
        super(view, context,listener);
        mTextView = (TextView) view.findViewById(R.id.tv_list_section_title);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_recycler_view);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mItemDecoration.setDecorationStyle3(mContext);
        mRecyclerView.addItemDecoration(mItemDecoration);
    }

    @Override
    public void bindHolder(ItemAroundModel entity, int position) {

        //hide the title when there is no section name
        if (!TextUtils.isEmpty(entity.getSectionName())) {
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(entity.getSectionName());
        } else {
            mTextView.setVisibility(View.GONE);
        }

        // Runs before the adapter is set, so later focus callbacks read this bind's mPosition and
        // mViewType.
        bindBaseHolder(entity, position);
        this.initForeShow(entity);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private
    ///////////////////////////////////////////////////////////////////////////
    private void initForeShow(ItemAroundModel entity) {
        // A fresh adapter is created on every bind. An empty around list hides the entire item
        // view, not just the strip.
        if (entity.getAroundModels().size() > 0) {
            this.itemView.setVisibility(View.VISIBLE);
            HorizontalGallery4ImageAdapter mForeshowAdapter = new HorizontalGallery4ImageAdapter(entity, mForeshowListener);
            mForeshowAdapter.setStopHeadTrailKeyListener(true);
            mRecyclerView.setAdapter(mForeshowAdapter);
        } else {
            this.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Each callback reports the fixed value 14 rather than the item index pos, so the outer
     * listener learns which section fired but not which item; pos is used only for scrolling.
     */
    private final IRecyclerStateChangeListener mForeshowListener = new IRecyclerStateChangeListener() {
        @Override
        public void onItemClick(View view, int pos) {
            mItemClickListener.onItemClick(view, 14);
        }

        @Override
        public void onItemHasFocus(boolean hasFocus, View view, int pos) {
            view.setTag(R.id.detail_module_id, String.valueOf(14));
            // mPosition is this row's position in the outer list, set by bindBaseHolder or
            // setPosition.
            mItemClickListener.onItemHasFocus(hasFocus, view, mPosition, 14);
            if (hasFocus) {
                // Scrolling happens only when focus is gained; a focus loss is reported to the
                // listener but leaves the gallery where it is.
                scrollToItem(pos, mLayoutManager, mRecyclerView, true, true);
            }
        }

        @Override
        public void onSelect(int pos) {
            mItemClickListener.onSelect(14);
        }
    };
}
