/*
 * Extends a paged grid so that each laid-out column can get a text label above it, taken from a
 * label adapter, and so that scrolling to a focused child keeps a trunk-width margin on the left.
 * Styled attributes set the label size, color and alpha and the trunk mode, which defaults to on.
 * In trunk mode, page indexes come from the focused child's left edge minus the trunk width. Focus
 * changes on the second-to-last page report that index to the page listener.
 */
package com.letv.tv.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.adapter.LabelPageGridAdapter;

public class LabelPageGridView extends PageGridView {

    private static final int LABEL_COLOR_DEFAULT = Color.WHITE;
    private static final float LABEL_ALPHA_DEFAULT = 0.5f;

    /**
     * Kept for creating label TextViews during layout; set in both constructors and again in
     * initAttrs.
     */
    private Context context;
    private int mLabelWidth;
    private int mLabelHeight;
    private int mLabelTextSize;
    private int mLabelColor;
    private float mLabelAlpha;
    private boolean mLeftTrunk;

    public LabelPageGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public LabelPageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void initAttrs(Context context, AttributeSet attrs) {
        super.initAttrs(context, attrs);
        this.context = context;
        // Attributes are read by index into this styleable, with fallbacks: each dimension to a
        // resource size, the color to white, the alpha to 0.5 and the trunk flag to true.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LabelPageGridView);
        Resources resources = context.getResources();
        mLabelWidth = array.getDimensionPixelSize(4, resources.getDimensionPixelSize(R.dimen.dimen_200dp));
        mLabelHeight = array.getDimensionPixelSize(2, resources.getDimensionPixelSize(R.dimen.dimen_40dp));
        mLabelTextSize = array.getDimensionPixelSize(3, resources.getDimensionPixelSize(R.dimen.dimen_18sp));
        mLabelColor = array.getColor(1, LABEL_COLOR_DEFAULT);
        mLabelAlpha = array.getFloat(0, LABEL_ALPHA_DEFAULT);
        mLeftTrunk = array.getBoolean(5, true);
        array.recycle();
    }

    @Override
    protected void recycleView(View view) {
        view.clearAnimation();
        // Removed without requesting a new layout, since this runs during the layout pass.
        removeViewInLayout(view);

        // Only a view with a recorded adapter position goes back to the scrap stack for its item
        // type; a view without one is detached but not pooled.
        Integer position = mViewPositions.remove(view);
        if (position != null) {
            int itemTye = mAdapter.getItemViewType(position);
            mScrapViews.get(itemTye).push(view);
        }
    }

    @Override
    protected void onColumnLayout(int left, int position) {
        makeAndAddLabel(left, position);
    }

    @Override
    protected void scrollToChild(View view) {
        // In trunk mode the scroll target is computed here and applied with slideTo; otherwise the
        // inherited behavior handles it.
        if (mLeftTrunk) {
            //左边留出空间
            int scrollX = 0;
            // A child cut off on the left scrolls to the left edge of its page, less one trunk
            // width, clamped at 0.
            if (view.getLeft() < getScrollX()) {
                scrollX = getPageLeft((getPageIndexByX(view.getLeft())));
                scrollX -= mTrunkWidth;
                if (scrollX < 0) {
                    scrollX = 0;
                }
            } else if (view.getRight() > getScrollX() + getWidth()) {
                // A child cut off on the right advances one page width, then is capped so that the
                // last content column ends at the right edge.
                scrollX = getScrollX() + mPageWidth;
                int count = 0;
                if (mAdapter != null)
                    count = mAdapter.getCount();
                int pageNum = getPageCount();
                // Full content width is the pages plus a trunk on each side, minus one trailing
                // spacing; e.g. 3 pages of 1000, trunk 50 and spacing 20 give 3080.
                int max = pageNum * mPageWidth + mTrunkWidth * 2 - mHorizontalSpacing;
                int items;
                // items is how many columns the last, partial page fills; it is 0 when count is an
                // exact multiple of mPageSize, and then max is left unchanged.
                if (mOrientation == LinearLayout.HORIZONTAL) {
                    // Horizontal order fills a row first, so leftover items occupy up to
                    // mNumColumns columns; e.g. 14 items, page size 6 and 3 columns give 2.
                    items = count % mPageSize;
                    if (items >= mNumColumns) {
                        items = mNumColumns;
                    }
                } else {
                    // Vertical order fills columns of mNumRows items, so the column count is
                    // rounded up; e.g. 14 items, page size 6 and 2 rows leave 2 items in 1 column.
                    int page = count % mPageSize;
                    if (page % mNumRows == 0) {
                        items = page / mNumRows;
                    } else {
                        items = page / mNumRows + 1;
                    }
                }
                // Trailing empty columns come off the width: with 2 of 3 columns used and column
                // width 300, 3080 becomes 2780, and a 1000-wide view caps scrollX at 1780.
                max = items > 0 ? (max - (mNumColumns - items) * mColumnWidth) : max;
                scrollX = (max - getWidth()) >= scrollX ? scrollX : (max - getWidth());
            }
            slideTo(scrollX);
        } else {
            super.scrollToChild(view);
        }
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        super.onGlobalFocusChanged(oldFocus, newFocus);
        if (newFocus != null && isItemView(newFocus)) {
            // Uses the inherited page index rather than the trunk-adjusted override; only on the
            // second-to-last page is the listener told the focused child's trunk-adjusted page and
            // the total page count.
            if (getCurrentPageIndex(true) == getPageCount() - 2) {
                int position = getPageIndexByXForTrunk(newFocus.getLeft());
                if (mOnPageChangeListener != null)
                    mOnPageChangeListener.onPageSelected(position, getPageCount());
            }
        }
    }

    /**
     * true selects the inherited calculation, false this class's override.
     */
    private int getCurrentPageIndex(boolean trunk) {
        return trunk ? super.getCurrentPageIndex() : getCurrentPageIndex();
    }

    @Override
    public int getCurrentPageIndex() {
        // In trunk mode the focused child decides the page; with nothing focused it falls back to
        // the inherited index.
        if (mLeftTrunk) {
            View view = getFocusedChild();
            if (view != null)
                return getPageIndexByXForTrunk(view.getLeft());
        }
        return super.getCurrentPageIndex();
    }

    private int getPageIndexByXForTrunk(int x) {
        // Shifts x by the trunk before dividing: with trunk 50 and page width 1000, x 2100 gives
        // page 2, and x 20 truncates to page 0.
        return (x - mTrunkWidth) / mPageWidth;
    }

    private void makeAndAddLabel(int left, int position) {
        // Labels appear only with a LabelPageGridAdapter that returns a non-null label for this
        // column's position.
        if (mAdapter == null || !(mAdapter instanceof LabelPageGridAdapter))
            return;
        String label = ((LabelPageGridAdapter) mAdapter).getLabelByColumn(position);
        if (label == null)
            return;

        // A new TextView is created on each column layout and styled from the attributes.
        TextView textView = new TextView(context);
        textView.setText(label);
        textView.setTextSize(mLabelTextSize);
        textView.setTextColor(mLabelColor);
        textView.setAlpha(mLabelAlpha);

        // A freshly created TextView normally has no layout params, so the else branch supplies
        // the label size.
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = mLabelWidth;
            layoutParams.height = mLabelHeight;
        } else {
            layoutParams = new ViewGroup.LayoutParams(mLabelWidth, mLabelHeight);
            textView.setLayoutParams(layoutParams);
        }
        // Inserted at index 0 without a layout request, then measured exactly at the label size
        // and placed at the top, at the column's left edge.
        addViewInLayout(textView, 0, layoutParams);
        textView.measure(MeasureSpec.makeMeasureSpec(mLabelWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mLabelHeight, MeasureSpec.EXACTLY));
        textView.layout(left, 0, left + layoutParams.width, layoutParams.height);
    }

}
