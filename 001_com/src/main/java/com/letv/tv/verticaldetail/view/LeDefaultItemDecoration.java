/*
 * Gives every RecyclerView item the same fixed offset rectangle, with values in dp turned into
 * pixels. Style methods replace all four sides with a preset; setPaddingBottom changes only the
 * bottom, so it must be called after a style method to survive. Changes affect items laid out
 * after the call.
 */
package com.letv.tv.verticaldetail.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.core.utils.ScreenUtils;

public class LeDefaultItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Default offsets are 10dp left and right and 28dp top and bottom; mRight and mBottom copy the
     * defaults at construction.
     */
    private int mLeft = ScreenUtils.getInstance().dp2px(10);
    private int mTop = ScreenUtils.getInstance().dp2px(28);
    private int mRight = mLeft;
    private int mBottom = mTop;

    public LeDefaultItemDecoration(Context context) {}

    public void setPaddingBottom(Context context, int paddingBottomDimen) {
        // The argument is treated as a dp value and converted to pixels, not looked up as a
        // resource.
        mBottom = ScreenUtils.getInstance().dp2px(paddingBottomDimen);
    }

    public void setDecorationStyle1(Context context) {
        mLeft = ScreenUtils.getInstance().dp2px(8);
        mTop = ScreenUtils.getInstance().dp2px(10);
        mRight = mLeft;
        mBottom = mTop;
    }

    public void setDecorationStyle3(Context context) {
        mLeft = ScreenUtils.getInstance().dp2px(10);
        mTop = ScreenUtils.getInstance().dp2px(28);
        mRight = mLeft;
        mBottom = ScreenUtils.getInstance().dp2px(40);
    }

    public void setDecorationStyle4(Context context) {
        mLeft = ScreenUtils.getInstance().dp2px(8);
        mTop = ScreenUtils.getInstance().dp2px(17);
        mRight = mLeft;
        mBottom = 0;
    }

    public void setDecorationStyle5(Context context) {
        mLeft = ScreenUtils.getInstance().dp2px(10);
        mTop = ScreenUtils.getInstance().dp2px(10);
        mRight = mLeft;
        mBottom = ScreenUtils.getInstance().dp2px(30);
    }

    public void setDecorationStyle51(Context context) {
        mLeft = ScreenUtils.getInstance().dp2px(10);
        mTop = ScreenUtils.getInstance().dp2px(10);
        mRight = mLeft;
        mBottom = ScreenUtils.getInstance().dp2px(15);
    }

    public void setDecorationStyle6(Context context) {
        mLeft = ScreenUtils.getInstance().dp2px(10);
        mTop = ScreenUtils.getInstance().dp2px(17);
        mRight = mLeft;
        mBottom = ScreenUtils.getInstance().dp2px(30);
    }

    public void setDecorationStyle2(Context context) {
        mLeft = ScreenUtils.getInstance().dp2px(10);
        mTop = 0;
        mRight = mLeft;
        mBottom = ScreenUtils.getInstance().dp2px(26);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same insets regardless of its position or the adapter.
        outRect.set(mLeft, mTop, mRight, mBottom);
    }

}
