/*
 * Shows a page count as three text views built in code and added left to right in a horizontal
 * LinearLayout: the current page, a separator and the total. setCurrentPage and setTotalPage fill
 * the texts from format strings, setTotalPage also decides which parts are visible, and
 * showOnlyCurrentPage collapses the separator and total; whichever visibility call runs last wins.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.letv.tv.uidesign.LeTextView;
import com.letv.tv.uidesign.R;

/**
 * 页码指示器
 */
public class PageIndicatorView extends LinearLayout {

    private LeTextView mTvCurrentPage;
    private LeTextView mTvDivider;
    private LeTextView mTvTotalPage;

    public PageIndicatorView(Context context) {
        super(context);
        init(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor ends here. Sizes are read as pixels and applied with COMPLEX_UNIT_PX so
     * the dimension is not scaled a second time; all three views share the size and the shadow.
     */
    private void init(Context context) {
        Resources r = getResources();
        mTvCurrentPage = new LeTextView(context);
        mTvCurrentPage.setTextSize(TypedValue.COMPLEX_UNIT_PX, r.getDimensionPixelSize(R.dimen.dimen_18sp));
        mTvCurrentPage.setTextColor(r.getColor(R.color.white));
        mTvCurrentPage.setShadowLayer(3f, 0, 1f, r.getColor(R.color.black_30));
        mTvCurrentPage.setIncludeFontPadding(false);

        mTvDivider = new LeTextView(context);
        mTvDivider.setTextSize(TypedValue.COMPLEX_UNIT_PX, r.getDimensionPixelSize(R.dimen.dimen_18sp));
        mTvDivider.setTextColor(r.getColor(R.color.color_8d8d8d));
        mTvDivider.setShadowLayer(3f, 0, 1f, r.getColor(R.color.black_30));
        mTvDivider.setText(R.string.symbol_left_separator);
        mTvDivider.setIncludeFontPadding(false);

        mTvTotalPage = new LeTextView(context);
        mTvTotalPage.setTextSize(TypedValue.COMPLEX_UNIT_PX, r.getDimensionPixelSize(R.dimen.dimen_18sp));
        mTvTotalPage.setTextColor(r.getColor(R.color.color_8d8d8d));
        mTvTotalPage.setShadowLayer(3f, 0, 1f, r.getColor(R.color.black_30));
        mTvTotalPage.setIncludeFontPadding(false);

        addView(mTvCurrentPage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the separator gets 3 px on each side whatever the screen
        // density.
        params.setMargins(3, 0, 3, 0);
        addView(mTvDivider, params);
        addView(mTvTotalPage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Only the text changes; visibility is left to setTotalPage or showOnlyCurrentPage.
     */
    public void setCurrentPage(int currentPage) {
        mTvCurrentPage.setText(getResources().getString(R.string.the_n_page, currentPage));
    }

    /**
     * More than one page shows all three parts, exactly one leaves only the total visible, and
     * zero or less hides all of them. INVISIBLE keeps their space in the row, unlike GONE in
     * showOnlyCurrentPage, and the total text is set in every case.
     */
    public void setTotalPage(int totalPage) {
        if (totalPage > 1) {
            mTvCurrentPage.setVisibility(VISIBLE);
            mTvDivider.setVisibility(VISIBLE);
            mTvTotalPage.setVisibility(VISIBLE);
        } else {
            mTvCurrentPage.setVisibility(INVISIBLE);
            mTvDivider.setVisibility(INVISIBLE);
            if (totalPage <= 0) {
                mTvTotalPage.setVisibility(INVISIBLE);
            } else {
                mTvTotalPage.setVisibility(VISIBLE);
            }
        }
        mTvTotalPage.setText(getResources().getString(R.string.total_n_page, totalPage));
    }

    public void showOnlyCurrentPage() {
        mTvCurrentPage.setVisibility(VISIBLE);
        mTvDivider.setVisibility(GONE);
        mTvTotalPage.setVisibility(GONE);
    }
}
