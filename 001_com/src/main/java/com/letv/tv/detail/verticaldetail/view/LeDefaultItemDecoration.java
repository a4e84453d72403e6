/*
 * Gives every RecyclerView item the same four pixel offsets, whatever its position: getItemOffsets
 * copies the four fields into the rect each time it is asked. The fields start at 10dp per side or
 * at the pixel values passed in. The setters and the numbered style presets overwrite them,
 * converting dp to pixels through ScreenUtils. A change takes effect the next time the
 * RecyclerView asks for item offsets.
 */
package com.letv.tv.detail.verticaldetail.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.core.utils.ScreenUtils;

public class LeDefaultItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Offsets are held in pixels; they are protected so subclasses can read or reset them.
     */
    protected int offsetBottom;
    protected int offsetLeft;
    protected int offsetRight;
    protected int offsetTop;

    /**
     * Default spacing is 10dp on every side, converted to pixels.
     */
    public LeDefaultItemDecoration() {
        // 默认间距计算
        this(ScreenUtils.getInstance().dp2px(10),
             ScreenUtils.getInstance().dp2px(10),
             ScreenUtils.getInstance().dp2px(10),
             ScreenUtils.getInstance().dp2px(10));
    }

    /**
     * Takes pixel values as they are, with no dp conversion, in Rect order: left, top, right,
     * bottom.
     */
    public LeDefaultItemDecoration(int left, int top, int right, int bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    /**
     * Changes only the bottom offset, given in dp; for example, 4 becomes dp2px(4) pixels.
     */
    public void setPaddingBottom(int dpPadingBottom) {
        offsetBottom = ScreenUtils.getInstance().dp2px(dpPadingBottom);
    }

    /**
     * Each preset below overwrites all four offsets with dp values. This one is 10dp on every
     * side, the same as the default constructor.
     */
    public void setDecorationStyle1() {
        offsetLeft = ScreenUtils.getInstance().dp2px(10);
        offsetTop = ScreenUtils.getInstance().dp2px(10);
        offsetRight = offsetLeft;
        offsetBottom = offsetTop;
    }

    /**
     * Keeps 10dp at the sides but puts more space above (28dp) and below (40dp) each item.
     */
    public void setDecorationStyle3() {
        offsetLeft = ScreenUtils.getInstance().dp2px(10);
        offsetTop = ScreenUtils.getInstance().dp2px(28);
        offsetRight = offsetLeft;
        offsetBottom = ScreenUtils.getInstance().dp2px(40);
    }

    public void setDecorationStyle4() {
        offsetLeft = ScreenUtils.getInstance().dp2px(10);
        offsetTop = ScreenUtils.getInstance().dp2px(10);
        offsetRight = ScreenUtils.getInstance().dp2px(1);
        // A literal 0 needs no dp conversion.
        offsetBottom = 0;
    }

    public void setDecorationStyle5() {
        offsetLeft = ScreenUtils.getInstance().dp2px(10);
        offsetTop = ScreenUtils.getInstance().dp2px(10);
        offsetRight = ScreenUtils.getInstance().dp2px(2);
        offsetBottom = ScreenUtils.getInstance().dp2px(4);
    }

    /**
     * Left is 0, so items get space only on their right.
     */
    public void setDecorationStyle51() {
        offsetLeft = ScreenUtils.getInstance().dp2px(0);
        offsetTop = ScreenUtils.getInstance().dp2px(10);
        offsetRight = ScreenUtils.getInstance().dp2px(10);
        offsetBottom = ScreenUtils.getInstance().dp2px(4);
    }

    public void setDecorationStyle8() {
        offsetLeft = ScreenUtils.getInstance().dp2px(10);
        offsetTop = ScreenUtils.getInstance().dp2px(10);
        offsetRight = ScreenUtils.getInstance().dp2px(15);
        offsetBottom = ScreenUtils.getInstance().dp2px(10);
    }

    public void setDecorationStyle6() {
        offsetLeft = ScreenUtils.getInstance().dp2px(10);
        offsetTop = ScreenUtils.getInstance().dp2px(10);
        offsetRight = offsetLeft;
        offsetBottom = ScreenUtils.getInstance().dp2px(4);
    }

    public void setDecorationStyle61() {
        offsetLeft = ScreenUtils.getInstance().dp2px(10);
        offsetTop = ScreenUtils.getInstance().dp2px(17);
        offsetRight = offsetLeft;
        offsetBottom = ScreenUtils.getInstance().dp2px(15);
    }

    public void setDecorationStyle2() {
        offsetLeft = ScreenUtils.getInstance().dp2px(0);
        offsetTop = 0;
        offsetRight = ScreenUtils.getInstance().dp2px(10);
        offsetBottom = ScreenUtils.getInstance().dp2px(4);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same rect, so neighbours in a row are separated by one item's right
        // offset plus the next one's left offset, e.g. 10dp + 10dp = 20dp.
        outRect.set(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }

    public void setItemOffsetsPx(int left, int top, int right, int bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    /**
     * Same as setItemOffsetsPx but in dp, with each side converted separately.
     */
    public void setItemOffsetsDp(int left, int top, int right, int bottom) {
        offsetLeft = ScreenUtils.getInstance().dp2px(left);
        offsetTop = ScreenUtils.getInstance().dp2px(top);
        offsetRight = ScreenUtils.getInstance().dp2px(right);
        offsetBottom = ScreenUtils.getInstance().dp2px(bottom);
    }

    /**
     * Total horizontal space one item takes up; with the defaults this is twice dp2px(10) pixels.
     */
    public int getItemOffsetHorizontal() {
        return offsetRight + offsetLeft;
    }
}
