/*
 * Abstract base view holder for rows of a vertical detail page, each of which hosts a horizontal
 * RecyclerView. The constructor builds the horizontal layout manager and item decoration that
 * subclasses attach to their own recycler. Subclasses implement bindHolder and call bindBaseHolder
 * to record the position, the module name and a view type derived from the template id.
 * scrollToItem and alignToItem move the inner list so a focused item lands at a slot chosen by
 * that view type. release drops the held references.
 */
package com.letv.tv.verticaldetail.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.core.log.Logger;
import com.letv.core.constants.Category;
import com.letv.tv.verticaldetail.model.BaseVerticalDetailModel;
import com.letv.tv.verticaldetail.model.DataUtils;
import com.letv.tv.verticaldetail.view.LeDefaultItemDecoration;
import com.letv.tv.detail.widget.FocusFixedLinearLayoutManager;

public abstract class VerticalDetailPageHolder<T> extends RecyclerView.ViewHolder {
    private final String TAG = "DetailPageHolder";

    protected RecyclerView mRecyclerView;
    protected LinearLayoutManager mLayoutManager;
    protected Category mCategory;
    /**
     * The row's position in the outer list; subclasses report it to onItemHasFocus.
     */
    public int mPosition = 0;
    public String mModuleName;
    /**
     * Starts at 0, which matches no case in alignToItem's switch, so until a bind the computed
     * midpoint is used as the slot.
     */
    public int mViewType = 0;

    protected Context mContext;
    protected OnRecycleVerticalItemClickListener mItemClickListener;
    protected LeDefaultItemDecoration mItemDecoration;

    public static final int TEXT_PADDING_FONT_DX = 0;
    public static final int TEXT_PADDING_FONT_DY = 1;
    public static final int TEXT_PADDING_FONT_RADIUS = 3;

    public VerticalDetailPageHolder(View itemView, Context context, OnRecycleVerticalItemClickListener listener) {
        super(itemView);
        this.mPosition = 0;
        this.mViewType = 0;
        this.mContext = context;
        this.mItemClickListener = listener;
        // Subclass constructors rely on this manager and the decoration existing once super
        // returns.
        mLayoutManager = new FocusFixedLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mItemDecoration = new LeDefaultItemDecoration(mContext);
    }


    public abstract void bindHolder(T entity, int position);

    public void bindBaseHolder(BaseVerticalDetailModel entity, int position) {
        this.mPosition = position;
        this.mModuleName = entity.getModuleName();
        // The converted template id is what alignToItem switches on to choose the center slot.
        this.mViewType = DataUtils.convertTemplateId(entity.getTemplateId());
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    //====================================================================
    //auxiliary function
    //====================================================================
    protected void scrollToItem(int pos, LinearLayoutManager linearLayoutManager, RecyclerView recyclerView, boolean isConfirm, boolean useFilter) {
        recyclerView.stopScroll();
        alignToItem(pos, linearLayoutManager, recyclerView, false, isConfirm, useFilter);
    }

    /**
     * Handles three cases by where pos lies against the visible range: at or before the first
     * visible item, inside the range, or past the last one.
     */
    protected void alignToItem(int pos, LinearLayoutManager linearLayoutManager, RecyclerView recyclerView, boolean isClick, boolean useFilter, boolean isCenter) {
        recyclerView.stopScroll();
        int firIndex = linearLayoutManager.findFirstVisibleItemPosition();
        int endIndex = linearLayoutManager.findLastVisibleItemPosition();
        Logger.i(TAG,
                "position:" + pos
                        + "   fir:" + firIndex
                        + "   end:" + endIndex
        );
        // At or before the first visible item, a plain scrollToPosition brings it in at the left
        // edge.
        if (pos <= firIndex) {//pos is in the left visible area
            recyclerView.scrollToPosition(pos);
        } else if (pos <= endIndex) {//position is in the visible area, please slide the cursor to be centered
            if (isClick) {
                recyclerView.scrollToPosition(pos);
                linearLayoutManager.scrollToPositionWithOffset(pos, 0);
            }
            // Attached children are indexed from the first visible item, so pos - firIndex maps
            // the adapter position to its view. A missing view, or isCenter being false, ends the
            // work here.
            View visiableOtherView = recyclerView.getChildAt(pos - firIndex);
            if (visiableOtherView == null || !isCenter) {
                return;
            }

            // When the first visible item is clipped, its edges choose the reference item and the
            // extra offset. A right edge under 10 px makes the first fully visible item the
            // reference and keeps that small right edge as the offset. A left edge between -10 and
            // 0 keeps the clipped item as reference, with its negative left edge as the offset.
            // Otherwise the fully visible item is the reference with no offset.
            int completelyfirItemPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int leftMargin = linearLayoutManager.getDecoratedLeft(recyclerView.getChildAt(0));
            int rightMargin = linearLayoutManager.getDecoratedRight(recyclerView.getChildAt(0));
            if (firIndex != completelyfirItemPos) {
                if (rightMargin < 10) {
                    firIndex = completelyfirItemPos;
                } else if (leftMargin < 0 && leftMargin > -10) {
                    //first item is only slightly cut off on the left, keep it as the reference
                    rightMargin = leftMargin;
                } else {
                    rightMargin = 0;
                    firIndex = completelyfirItemPos;
                }
            } else {//panel
                rightMargin = 0;
                firIndex = completelyfirItemPos;
            }

            //calculate the center visible view
            int completelyVisiableItemIndex =
                    (int) Math.ceil((endIndex - firIndex) / 2.0);

            //adjust centers according to the current position of each module
            switch (mViewType) {
                case 11:
                case 12:
                    completelyVisiableItemIndex = 3;
                    break;
                case 13:
                    completelyVisiableItemIndex = 3;
                    break;
                case 14:
                    completelyVisiableItemIndex = 2;
                    break;
                case 15:
                    completelyVisiableItemIndex = 1;
                    break;
                default:
                    break;
            }

            //change the position of the cursor to centered
            recyclerView.scrollBy(rightMargin + (pos - firIndex - completelyVisiableItemIndex) * linearLayoutManager.getDecoratedMeasuredWidth(visiableOtherView), 0);
            if (mViewType == 13) {
                //reinitialize the layout according to the cursor position
                recyclerView.scrollToPosition(pos);
            }
        } else {//pos is in the right visible area
            recyclerView.scrollToPosition(pos);
            if (useFilter) {
                linearLayoutManager.scrollToPositionWithOffset(pos, 0);
            }
        }
    }

    //====================================================================
    //lifecycle
    //====================================================================

    public void release() {
        mContext = null;
        mCategory = null;
        mItemDecoration = null;
        mItemClickListener = null;

        if (mRecyclerView != null) {
            mRecyclerView.removeAllViews();
            mRecyclerView = null;
        }

        if (mLayoutManager != null) {
            mLayoutManager.removeAllViews();
            mLayoutManager = null;
        }
    }
}
