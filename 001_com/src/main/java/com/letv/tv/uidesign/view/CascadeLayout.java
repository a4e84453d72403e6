/*
 * Stacks its children as a cascade of centered cards, each later child wider and lower than the
 * one before, and on toggle animates them into a two-column grid and back. onMeasure computes each
 * child's size and position into the custom LayoutParams x and y, and onLayout only places
 * children at those stored values. toggleState flips the mode and builds a fresh set of animators
 * from the current layout each time, so the grid targets follow the current width. Every child
 * must be a RelativeLayout, and only those holding exactly three views are animated.
 */
package com.letv.tv.uidesign.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.R;

import java.util.ArrayList;
import java.util.List;

public class CascadeLayout extends ViewGroup {

    /**
     * Mode flag flipped by toggleState: SELECTED plays the cascade-to-grid animation forward, and
     * NORMAL plays it in reverse.
     */
    private static final int NORMAL_MODE = 0;
    private static final int SELECTED_MODE = 1;

    public static final long ANIMATION_DELAY_SHORT = 100;
    public static final long ANIMATION_DELAY_LONG = 300;

    /**
     * These defaults are raw pixels used by the one- and three-argument constructors; the
     * attribute-set constructor replaces each one with a dimension resource divided by 1.5.
     */
    private int normal_start_width = 415;
    private int normal_width_increase_value = 32;
    private int normal_vertical_start_margin = 8;
    private int normal_vertical_margin_increase_value = 2;
    private int normal_height = 566;
    /**
     * Height of the area the grid fills in selected mode, used by initAnimator instead of this
     * view's own height.
     */
    private int showingHeight = 562;
    /**
     * Size of the rank icon and its gap to the card's right edge, both in the card's scaled,
     * on-screen pixels.
     */
    private int rankIconSize = 50;
    private int rankIconRightMargin = 10;

    /**
     * Gaps around and between grid cells: three per axis, one on each side and one between the two
     * columns or rows.
     */
    private int horizontal_block_margain = 20;
    private int vertical_block_margain = 20;
    private int mode = NORMAL_MODE;
    /**
     * Rebuilt on every toggle; it holds one move-and-scale animator per animated card plus that
     * card's alpha animators.
     */
    private List<ObjectAnimator> animators;

    public CascadeLayout(Context context) {
        super(context);
    }

    public CascadeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        normal_start_width = (int) (ResUtils.getDimension(R.dimen.dimen_415dp)/1.5);
        normal_width_increase_value = (int) (ResUtils.getDimension(R.dimen.dimen_32dp)/1.5);
        normal_vertical_start_margin = (int) (ResUtils.getDimension(R.dimen.dimen_8dp)/1.5);
        normal_vertical_margin_increase_value = (int) (ResUtils.getDimension(R.dimen.dimen_2dp)/1.5);
        normal_height = (int) (ResUtils.getDimension(R.dimen.dimen_566dp)/1.5);
        showingHeight = (int) (ResUtils.getDimension(R.dimen.dimen_562dp)/1.5);
        rankIconSize = (int) (ResUtils.getDimension(R.dimen.dimen_50dp)/1.5);
        rankIconRightMargin = (int) (ResUtils.getDimension(R.dimen.dimen_10dp)/1.5);
        horizontal_block_margain = (int) (ResUtils.getDimension(R.dimen.dimen_20dp)/1.5);
        vertical_block_margain = (int) (ResUtils.getDimension(R.dimen.dimen_20dp)/1.5);
    }

    public CascadeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // The cast relies on checkLayoutParams, which makes the framework convert any other
            // params type through generateLayoutParams.
            LayoutParams layoutParams = (LayoutParams) childView.getLayoutParams();
            // Uses the x and y stored by onMeasure, so it depends on a measure pass having run;
            // later children draw over earlier ones.
            childView.layout(layoutParams.x, layoutParams.y, layoutParams.x + childView.getMeasuredWidth(), layoutParams.y + childView.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // A top-left pivot makes any scale grow rightward and downward from the child's layout
            // corner, which the translation targets in initAnimator assume.
            childView.setPivotY(0);
            childView.setPivotX(0);

            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            LayoutParams layoutParams = (LayoutParams) childView.getLayoutParams();
            // With the defaults, widths are 319, 351, 383 and 415 for indices 0 to 3, so the last
            // child is widest; indices above 3 exceed the start width.
            layoutParams.width = normal_start_width - normal_width_increase_value * (3 - i);
            layoutParams.height = normal_height;
            // Centers the child horizontally within the width this view was offered.
            layoutParams.x = widthSize / 2 - layoutParams.width / 2;
            if (i == 0) {
                layoutParams.y = 0;
            } else {
                // The offset grows by the start margin per step plus a triangular extra: with the
                // defaults, indices 1, 2 and 3 get 8, 18 and 30.
                layoutParams.y = normal_vertical_start_margin * i + normal_vertical_margin_increase_value * ((i - 1) * i / 2);
            }
        }

        // Takes the full spec sizes in both modes, so this view fills whatever its parent offers.
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /**
     * Each call flips the mode and plays newly built animators: forward into the grid when
     * entering selected mode, reversed back to the cascade when returning to normal.
     */
    public void toggleState() {
        mode = (mode == NORMAL_MODE) ? SELECTED_MODE : NORMAL_MODE;
        startAnimation();
    }

    private void startAnimation() {
        initAnimator();
        if (animators == null) {
            return;
        }
        if (mode == SELECTED_MODE) {
            for (ObjectAnimator animator : animators) {
                animator.start();
            }
        } else {
            for (ObjectAnimator animator : animators) {
                // Reversing a new animator that has not run plays it from its end values back to
                // its start values, moving cards from their grid cells back to their cascade
                // spots.
                animator.reverse();
            }
        }
    }

    /**
     * Assigns grid cells from the last child backward, two per row, and builds each child's
     * translation and scale toward its cell.
     */
    private void initAnimator() {
        animators = new ArrayList<ObjectAnimator>();
        // With a width of 1000 and a margin of 20, the available width is 940, so each cell is 470
        // wide.
        int availableWidth = getWidth() - horizontal_block_margain * 3;
        int availableHeight = showingHeight - vertical_block_margain * 3;

        int targetWidth = availableWidth / 2;
        int targetHeight = availableHeight / 2;

        int referenceX = horizontal_block_margain;
        int referenceY = vertical_block_margain;

        RelativeLayout childAt;
        LayoutParams layoutParams;
        int count = getChildCount();
        // Reverse order puts the widest, topmost-drawn card in the top-left cell: with four
        // children, 3 goes top-left, 2 top-right, 1 bottom-left and 0 bottom-right.
        for (int i = count - 1; i >= 0; i--) {
            // Throws ClassCastException if any child is not a RelativeLayout.
            childAt = (RelativeLayout) getChildAt(i);
            layoutParams = (LayoutParams) childAt.getLayoutParams();
            // Translation is the distance from the stored layout corner to the cell corner, and
            // scale is the cell size over the layout size, for example 470 / 415 ≈ 1.13 for the
            // widest card.
            initAnimator(i, childAt, referenceX - layoutParams.x, referenceY - layoutParams.y, (float) targetWidth / (float) layoutParams.width, (float) targetHeight / (float) layoutParams.height);

            // Odd indices move the next cell to the right column, and even ones wrap to a new row,
            // so with an odd child count the first card sits alone in its row.
            if (i % 2 == 1) {
                referenceX = referenceX + targetWidth + horizontal_block_margain;
            } else {
                referenceX = horizontal_block_margain;
                referenceY = referenceY + targetHeight + vertical_block_margain;
            }
        }
    }

    /**
     * Builds a card's alpha fades, which depend on its index, and its move-and-scale animator; a
     * card without exactly three child views gets neither.
     */
    private void initAnimator(int index, RelativeLayout relativeLayout, int targetX, int targetY, float scaleX, float scaleY) {
        if (relativeLayout.getChildCount() != 3) {
            return;
        }
        // Child order inside the card is fixed: name, background, then rank icon.
        View bookName = relativeLayout.getChildAt(0);
        View bottomBg = relativeLayout.getChildAt(1);
        View iconRank = relativeLayout.getChildAt(2);

        // Played forward, the name fades up to full, the background fades out and the rank icon
        // appears; index 3 only shows its icon, and indices above 3 get no fades.
        switch (index) {
            case 0:
                initAlphaAnimator(bookName, 0.1f, 1f, ANIMATION_DELAY_LONG);
                initAlphaAnimator(bottomBg, 0.1f, 0f, ANIMATION_DELAY_LONG);
                initAlphaAnimator(iconRank, 0f, 1f, ANIMATION_DELAY_LONG);
                break;
            case 1:
                initAlphaAnimator(bookName, 0.6f, 1f, ANIMATION_DELAY_LONG);
                initAlphaAnimator(bottomBg, 0.07f, 0f, ANIMATION_DELAY_LONG);
                initAlphaAnimator(iconRank, 0f, 1f, ANIMATION_DELAY_LONG);
                break;
            case 2:
                initAlphaAnimator(bookName, 0.9f, 1f, ANIMATION_DELAY_LONG);
                initAlphaAnimator(bottomBg, 0.07f, 0f, ANIMATION_DELAY_LONG);
                initAlphaAnimator(iconRank, 0f, 1f, ANIMATION_DELAY_LONG);
                break;
            case 3:
                initAlphaAnimator(iconRank, 0f, 1f, ANIMATION_DELAY_LONG);
                break;
            default:
                break;
        }

        //调整图标rank的位置
        int currentWidth = relativeLayout.getWidth();
        // The icon is inside the scaled card, so its position is given in unscaled units that land
        // correctly after scaling: width 415 with scaleX ≈ 1.1325 gives (470 - 50 - 10) / 1.1325 ≈
        // 362, which scales back to 410, leaving a 50-pixel icon and a 10-pixel gap at the right
        // edge.
        int left = (int) ((currentWidth * scaleX - rankIconSize - rankIconRightMargin) / scaleX);
        // Width and height are also divided by the scale, so the icon shows as rankIconSize square
        // once the card is scaled.
        iconRank.layout(left, 0, (int) (left + rankIconSize / scaleX), (int) (rankIconSize / scaleY));
        iconRank.setVisibility(View.VISIBLE);

        // A top-left pivot keeps the translation targets, which were computed from the layout
        // corner, accurate while the card scales.
        relativeLayout.setPivotY(0);
        relativeLayout.setPivotX(0);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(relativeLayout,
                PropertyValuesHolder.ofFloat("translationX", 0, targetX),
                PropertyValuesHolder.ofFloat("translationY", 0, targetY),
                PropertyValuesHolder.ofFloat("scaleX", 1, scaleX),
                PropertyValuesHolder.ofFloat("scaleY", 1, scaleY));
        // Uses the same duration as the fades, so all parts of a card finish together.
        animator.setDuration(ANIMATION_DELAY_LONG);
        animators.add(animator);

    }

    /**
     * Appends to the current animators list, so it must run after initAnimator() has created that
     * list.
     */
    private void initAlphaAnimator(View view, float start, float end, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", start, end);
        animator.setDuration(duration);
        animators.add(animator);
    }

    /**
     * Adds absolute x and y offsets to the LinearLayout params; these are not read from XML and
     * are written only by onMeasure.
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        private int x;
        private int y;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(int w, int h) {
            super(w, h);
        }

    }
}
