/*
 * Row container that inflates one of two layouts: a vertical one holding a VRecyclerView, or a
 * horizontal one holding an XRecyclerView set for fixed size and no animations. Both layouts also
 * supply a title view and a gap view. Only the list for the chosen orientation is assigned, so the
 * other getter returns null, and resetSection forwards the selection to whichever list exists.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.widget.VRecyclerView;
import com.letv.tv.uidesign.widget.XRecyclerView;

public final class LeListRowView extends RelativeLayout {
    /**
     * Assigned only when the row is built horizontal.
     */
    private XRecyclerView mGridView;
    /**
     * Assigned only when the row is built vertical.
     */
    private VRecyclerView mVGridView;
    private final TextView mTitleView;
    private final TextView mGap;

    public Integer paddingTopPx;//当前排与前一排之间的间距

    public LeListRowView(Context context) {
        this(context, null);
    }

    public LeListRowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, false);
    }

    /**
     * Orientation is fixed here; the one- and two-argument constructors always build the
     * horizontal row.
     */
    public LeListRowView(Context context, @Nullable AttributeSet attrs, boolean isVertical) {
        super(context, attrs);
        if (isVertical) {
            inflate(context, R.layout.view_le_v_list_row, this);
            mVGridView = (VRecyclerView) findViewById(R.id.le_home_y_list);
        } else {
            inflate(context, R.layout.view_le_list_row, this);
            mGridView = (XRecyclerView) findViewById(R.id.le_home_x_list);
            mGridView.setHasFixedSize(true);//设置列表宽度固定，避免多次layout
            mGridView.setNestedScrollingEnabled(false);//将list的滑动权交给rootview,避免list内上下滑动
            mGridView.setAnimateChildLayout(false);
            mGridView.setItemAnimator(null);//删除item增减时的动画
        }
        // Looked up after either inflate, so both layouts are expected to contain these ids.
        mTitleView = (TextView) findViewById(R.id.le_home_list_title);
        mGap = (TextView) findViewById(R.id.le_home_list_gap);
        setContentDescription("list_row");
        // Lets children draw outside this row's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
    }

    public XRecyclerView getGridView() {
        return mGridView;
    }

    public VRecyclerView getVGridView() {
        return mVGridView;
    }

    public TextView getTitleVew() {
        return mTitleView;
    }

    public TextView getGap() {
        return mGap;
    }

    public void resetSection(int pos) {
        if (mGridView != null) {
            mGridView.setSelectedPosition(pos);
        }

        if (mVGridView != null) {
            mVGridView.setSelectedPosition(pos);
        }
    }
}
