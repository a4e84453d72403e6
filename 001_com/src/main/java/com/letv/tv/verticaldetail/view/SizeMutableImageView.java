/*
 * Image view that ignores the measured size and always reports a fixed height with either a large
 * or small width.
 */
package com.letv.tv.verticaldetail.view;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.core.scaleview.ScaleImageView;
import com.letv.tv.R;

public class SizeMutableImageView extends ScaleImageView {

    private final int mLargeWidth, mSmallWidth, mHeight;
    /**
     * Starts as true, which selects the 580dp width.
     */
    private boolean isBigImage = true;

    public SizeMutableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLargeWidth = (int) getResources().getDimension(R.dimen.dimen_580dp);
        mSmallWidth = (int) getResources().getDimension(R.dimen.dimen_280dp);
        mHeight = (int) getResources().getDimension(R.dimen.dimen_326_7dp);
    }

    public SizeMutableImageView(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass still measures first; its result is then replaced by the fixed size, so
        // layout parameters and image size have no effect on the final dimensions.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isBigImage) {
            setMeasuredDimension(mLargeWidth, mHeight);
        } else {
            setMeasuredDimension(mSmallWidth, mHeight);
        }
    }
}
