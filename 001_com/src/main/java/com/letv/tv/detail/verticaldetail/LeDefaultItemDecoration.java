/*
 * Holds four pixel offsets and applies the same ones around every item of a RecyclerView, giving
 * each item identical spacing on each side. The values come from a constructor, which defaults
 * every side to the dimen_10dp resource, and any later call to a style preset, setItemOffsetsPx,
 * setItemOffsetsDp or setPaddingBottom replaces them, so the last setter called wins. RecyclerView
 * reads the offsets only while laying out items, so a change after layout shows on the next layout
 * pass.
 */
package com.letv.tv.detail.verticaldetail;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.core.utils.ResUtils;
import com.letv.core.utils.ScreenUtils;
import com.letv.tv.detail.R;

public class LeDefaultItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Offsets in pixels, shared by all items; getItemOffsets copies them unchanged into each
     * item's rect.
     */
    protected int left, top, right, bottom;

    public LeDefaultItemDecoration() {
        // ResUtils.getDimension yields a fractional value here, and the int cast truncates it
        // toward zero.
        this((int) ResUtils.getDimension(R.dimen.dimen_10dp),
                (int) ResUtils.getDimension(R.dimen.dimen_10dp),
                (int) ResUtils.getDimension(R.dimen.dimen_10dp),
                (int) ResUtils.getDimension(R.dimen.dimen_10dp));
    }

    public LeDefaultItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Takes dp, not pixels, and changes only the bottom offset; the other three sides keep their
     * current values.
     */
    public void setPaddingBottom(int paddingBottom) {
        this.bottom = ScreenUtils.getInstance().dp2px(paddingBottom);
    }

    /**
     * 默认间隙
     */
    public void setDecorationStyle1() {
        this.left = (int) ResUtils.getDimension(R.dimen.dimen_10dp);
        this.top = (int) ResUtils.getDimension(R.dimen.dimen_10dp);
        // Copies the value assigned just above, so left must be set before right; reordering these
        // lines would copy the old left instead.
        this.right = left;
        this.bottom = top;
    }

    public void setDecorationStyle3() {
        this.left = (int) ResUtils.getDimension(R.dimen.dimen_10dp);
        this.top = (int) ResUtils.getDimension(R.dimen.dimen_28dp);
        this.right = left;
        this.bottom = (int) ResUtils.getDimension(R.dimen.dimen_40dp);
    }

    public void setDecorationStyle4() {
        this.left = (int) ResUtils.getDimension(R.dimen.dimen_10dp);
        this.top = (int) ResUtils.getDimension(R.dimen.dimen_10dp);
        // Bottom is 0, so the vertical gap between rows comes only from the top offset, and the
        // right gap comes from the dimen_1dp resource.
        this.right = ((int) ResUtils.getDimension(R.dimen.dimen_1dp));
        this.bottom = 0;
    }

    public void setDecorationStyle5() {
        this.left = (int) ResUtils.getDimension(R.dimen.dimen_10dp);
        this.top = (int) ResUtils.getDimension(R.dimen.dimen_10dp);
        this.right = (int) ResUtils.getDimension(R.dimen.dimen_2dp);
        this.bottom = (int) ResUtils.getDimension(R.dimen.dimen_4dp);
    }

    public void setDecorationStyle51() {
        // No left offset here; the horizontal gap between neighbours comes only from the right
        // side.
        this.left = 0;
        this.top = (int) ResUtils.getDimension(R.dimen.dimen_10dp);
        this.right = (int) ResUtils.getDimension(R.dimen.dimen_10dp);
        this.bottom = (int) ResUtils.getDimension(R.dimen.dimen_4dp);
    }

    public void setDecorationStyle8() {
        this.left = (int) ResUtils.getDimension(R.dimen.dimen_10dp);
        this.top = (int) ResUtils.getDimension(R.dimen.dimen_10dp);
        this.right = (int) ResUtils.getDimension(R.dimen.dimen_15dp);
        this.bottom = (int) ResUtils.getDimension(R.dimen.dimen_10dp);
    }

    public void setDecorationStyle6() {
        this.left = (int) ResUtils.getDimension(R.dimen.dimen_10dp);
        this.top = (int) ResUtils.getDimension(R.dimen.dimen_10dp);
        // Right mirrors left, and the bottom uses the dimen_4dp resource.
        this.right = left;
        this.bottom = (int) ResUtils.getDimension(R.dimen.dimen_4dp);
    }

    public void setDecorationStyle61() {
        this.left = (int) ResUtils.getDimension(R.dimen.dimen_10dp);
        this.top = (int) ResUtils.getDimension(R.dimen.dimen_17dp);
        this.right = left;
        this.bottom = (int) ResUtils.getDimension(R.dimen.dimen_15dp);
    }

    public void setDecorationStyle2() {
        this.left = 0;
        this.top = 0;
        this.right = (int) ResUtils.getDimension(R.dimen.dimen_10dp);
        this.bottom = (int) ResUtils.getDimension(R.dimen.dimen_4dp);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The same rect is returned for every position, first and last items included; no edge or
        // position case is treated differently.
        outRect.set(left, top, right, bottom);
    }

    /**
     * @param left   item left margin in pix
     * @param top    item top margin in pix
     * @param right  item right margin in pix
     * @param bottom item bottom margin in pix
     */
    public void setItemOffsetsPx(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * @param left   item left margin in dp
     * @param top    item top margin in dp
     * @param right  item right margin in dp
     * @param bottom item bottom margin in dp
     */
    public void setItemOffsetsDp(int left, int top, int right, int bottom) {
        // Each side goes through dp2px separately, so the stored fields are pixels like the ones
        // setItemOffsetsPx stores.
        this.left = ScreenUtils.getInstance().dp2px(left);
        this.top = ScreenUtils.getInstance().dp2px(top);
        this.right = ScreenUtils.getInstance().dp2px(right);
        this.bottom = ScreenUtils.getInstance().dp2px(bottom);
    }


    /**
     * Total horizontal space each item adds to its width, for callers sizing items; for example,
     * left 15 px and right 15 px give 30.
     */
    public int getItemOffsetHorizontal() {
        return right + left;
    }

    public void setDecorationStyle7() {
        this.left = 0;
        // Unlike the other presets, this one converts literal dp values with dp2px instead of
        // reading dimension resources.
        this.top = ScreenUtils.getInstance().dp2px(10f);
        this.right = ScreenUtils.getInstance().dp2px(20f);
        this.bottom = ScreenUtils.getInstance().dp2px(4f);
    }
}
