/*
 * Shows a page counter as three text views in a row: current page, a separator and total pages,
 * all at one pixel size with a light shadow. setCurrentPage and setTotalPage fill in the numbers
 * through formatted string resources. setTotalPage also decides which parts are visible, while
 * showOnlyCurrentPage takes the separator and total out of the layout. Every constructor calls
 * init, which builds and adds the views the setters use.
 */
package com.letv.tv.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.tv.R;

public class PageIndicatorView extends ScaleLinearLayout {

    public PageIndicatorView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageIndicatorView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        Resources res = getResources();
        mTvCurrentPage = new ScaleTextView(context);
        // COMPLEX_UNIT_PX with a pixel-size dimension keeps the resource value from being scaled a
        // second time.
        mTvCurrentPage.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                res.getDimensionPixelSize(R.dimen.dimen_18sp));
        mTvCurrentPage.setTextColor(res.getColor(R.color.white));
        mTvCurrentPage.setShadowLayer(3, 0, 1,
                res.getColor(R.color.black_30));
        // Dropping font padding trims the extra space above and below the text, so the three views
        // line up tightly.
        mTvCurrentPage.setIncludeFontPadding(false);

        mTvDivider = new ScaleTextView(context);
        mTvDivider.setTextSize(TypedValue.COMPLEX_UNIT_PX, res
                .getDimensionPixelSize(R.dimen.dimen_18sp));
        mTvDivider.setTextColor(res.getColor(R.color.color_8d8d8d));
        mTvDivider.setShadowLayer(3, 0, 1, res.getColor(
                R.color.black_30));
        // Only the separator gets fixed text; the other two are filled by the setters.
        mTvDivider.setText(R.string.symbol_left_separator);
        mTvDivider.setIncludeFontPadding(false);

        mTvTotalPage = new ScaleTextView(context);
        mTvTotalPage.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                res.getDimensionPixelSize(R.dimen.dimen_18sp));
        mTvTotalPage.setTextColor(res.getColor(R.color.color_8d8d8d));
        mTvTotalPage.setShadowLayer(3, 0, 1,
                res.getColor(R.color.black_30));
        mTvTotalPage.setIncludeFontPadding(false);

        // The addView order sets the left-to-right order: current page, separator, total.
        addView(mTvCurrentPage, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams paramDivider = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins of 3 on the left and right of the separator only.
        paramDivider.setMargins(3, 0, 3, 0);
        addView(mTvDivider, paramDivider);
        addView(mTvTotalPage, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置当前页
     * @param page
     */
    public void setCurrentPage(int page) {
        mTvCurrentPage.setText(getResources().getString(
                R.string.the_n_page, page));
    }

    /**
     * 设置总页数，根据总页数控制显示状态
     * @param totalPageSize
     */
    public void setTotalPage(int totalPageSize) {
        // More than one page shows all three. Exactly one leaves only the total visible, with the
        // other two INVISIBLE so they still take their space. Zero or less hides all three.
        if (totalPageSize > 1) {
            mTvCurrentPage.setVisibility(View.VISIBLE);
            mTvDivider.setVisibility(View.VISIBLE);
            mTvTotalPage.setVisibility(View.VISIBLE);
        } else {
            mTvCurrentPage.setVisibility(View.INVISIBLE);
            mTvDivider.setVisibility(View.INVISIBLE);
            // 防止显示为0
            if (totalPageSize <= 0) {
                mTvTotalPage.setVisibility(View.INVISIBLE);
            } else {
                mTvTotalPage.setVisibility(View.VISIBLE);
            }
        }
        // The total text is set in every case, even when it is hidden.
        mTvTotalPage.setText(getResources().getString(R.string.total_n_page,
                totalPageSize));
    }
    
    /**仅显示当前页码**/
    public void showOnlyCurrentPage() {
        mTvCurrentPage.setVisibility(View.VISIBLE);
        // GONE, unlike INVISIBLE in setTotalPage, frees the space so the current page stands
        // alone; a later setTotalPage makes the views visible again.
        mTvDivider.setVisibility(View.GONE);
        mTvTotalPage.setVisibility(View.GONE);
    }

    /**当前页码**/
    private ScaleTextView mTvCurrentPage;
    /**总页数**/
    private ScaleTextView mTvTotalPage;
    /**分隔符**/
    private ScaleTextView mTvDivider;
}
