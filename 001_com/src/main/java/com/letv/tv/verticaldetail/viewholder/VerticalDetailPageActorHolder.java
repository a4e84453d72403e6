/*
 * Shows the cast section of the vertical detail page as a title plus a horizontal RecyclerView of
 * actor items. bindHolder shows or hides the title, calls bindBaseHolder from the base holder,
 * then builds a new HorizontalCircleImageListAdapter for the model, hiding the whole item when the
 * actor list is null or empty. Actor events come back through mActorsListener, which reports to
 * the page listener passing the constant 13, jumps to the actor's page on click, and scrolls the
 * focused actor into view.
 */
package com.letv.tv.verticaldetail.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.letv.core.model.DetailActorModel;
import com.letv.core.log.Logger;
import com.letv.tv.R;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.verticaldetail.adapter.HorizontalCircleImageListAdapter;
import com.letv.tv.verticaldetail.helper.OnActorItemClickListener;
import com.letv.tv.verticaldetail.model.ItemCircleImageModel;

/**
 * 演职人员纵向列表
 */
public class VerticalDetailPageActorHolder extends VerticalDetailPageHolder<ItemCircleImageModel> {
    private final TextView mTextView;

    private final OnActorItemClickListener mActorItemClickListener;
    public VerticalDetailPageActorHolder(View itemView, Context context, OnRecycleVerticalItemClickListener actionListener, OnActorItemClickListener actorItemClickListener) {
        super(itemView, context, actionListener);
        mTextView = (TextView) itemView.findViewById(R.id.tv_list_section_title);
        mRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_recycler_view);
        // mLayoutManager and mItemDecoration are inherited from the base holder; the decoration is
        // set to style 3 for this context before being added.
        mRecyclerView.setLayoutManager(mLayoutManager);

        mItemDecoration.setDecorationStyle3(mContext);
        mRecyclerView.addItemDecoration(mItemDecoration);
        mActorItemClickListener=actorItemClickListener;
    }

    @Override
    public void bindHolder(ItemCircleImageModel model, int position) {
        // 设置分区名称
        if (!TextUtils.isEmpty(model.getSectionName())) {
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(model.getSectionName());
        } else {
            mTextView.setVisibility(View.GONE);
        }

        bindBaseHolder(model, position);

        initActors(model);
    }

    private void initActors(ItemCircleImageModel model) {
        if (model.getModelList() != null && model.getModelList().size() > 0) {
            itemView.setVisibility(View.VISIBLE);
            // A new adapter is created on every bind, so nothing from a previously bound model
            // carries over.
            HorizontalCircleImageListAdapter adapter = new HorizontalCircleImageListAdapter(model, mActorsListener);
            adapter.setStopHeadTrailKeyListener(true);
            mRecyclerView.setAdapter(adapter);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    private final OnActorListItemClickListener mActorsListener = new OnActorListItemClickListener() {

        @Override
        public void onItemClick(DetailActorModel itemVideoSeriesModel, View view, int position) {
            // The page listener is told of the click before the jump check, so it fires even when
            // the actor has no jump target.
            mItemClickListener.onItemClick(view, 13);
            Logger.d("VerticalDetailPageActorHolder", "goto actor page");
            if (itemVideoSeriesModel == null || TextUtils.isEmpty(itemVideoSeriesModel.getJump())) {
                return;
            }
            PageSwitchUtils.handleInternalJump(mContext, itemVideoSeriesModel.getJump(), "1000205");
        }

        @Override
        public void onItemHasFocus(boolean hasFocus, View view, int position) {
            // Tags the view with the string "13" under detail_module_id before reporting, so the
            // page listener can read it from the view.
            view.setTag(R.id.detail_module_id, String.valueOf(13));

            mItemClickListener.onItemHasFocus(hasFocus, view, mPosition, 13);

            if (hasFocus) {
                // Only gaining focus scrolls; losing focus leaves the list where it is.
                scrollToItem(position, mLayoutManager, mRecyclerView, true, true);
            }
        }

        @Override
        public void onSelect(int position) {
            mItemClickListener.onSelect(position);
        }
    };

}
